/*
 * End-to-end streaming tests under Robolectric. start() builds a Host, sets wifi or cell,
 * optionally owns the pro SKU, writes string settings, registers a Recorder for every EventBus
 * event and opens MainActivity with a country chosen. Helpers wait by polling either the recorded
 * events or host.station.requests in 100 ms host.run steps until a limit and fail with a message
 * otherwise. Tests cover titles and artwork, bitrate, stream choice, playlists, errors, ETag-based
 * channel updates, billing and a cast session, with some tests serving files from a local
 * HttpServer. stop() undoes the SKU, the server and the Host after each test.
 */
package org.peltanor.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadata;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.vending.billing.InAppBillingService;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.icy.IcyInfo;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.gms.cast.MediaStatus;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.peltanor.radio.events.BitRateUpdatedEvent;
import org.peltanor.radio.events.ChannelsUpdatedRemotelyEvent;
import org.peltanor.radio.events.CodecChangedEvent;
import org.peltanor.radio.events.MediaInfoEvent;
import org.peltanor.radio.events.MediaInfoImageEvent;
import org.peltanor.radio.events.UserHasProVersionEvent;
import org.peltanor.radio.model.Channel;
import org.peltanor.radio.model.Country;
import org.peltanor.radio.model.PlayerState;
import org.peltanor.radio.model.PlayerStateSource;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import app.player.RadioPlayer;
import g.e.b.b.d.g.r_2;
import g.e.b.b.d.g.v.d_2;
import q.c.a.playback.PlayerStateEvent;

@RunWith(RobolectricTestRunner.class)
public class StreamJobsTest {

    /**
     * Subscribing for Object receives every posted event class, because EventBus matches
     * supertypes by default. events and times are kept at equal indexes, and the synchronized
     * methods keep the pair aligned.
     */
    public static class Recorder {
        final List<Object> events = new CopyOnWriteArrayList<>();
        final List<Long> times = new CopyOnWriteArrayList<>();

        @Subscribe
        public synchronized void on(Object event) {
            events.add(event);
            times.add(SystemClock.uptimeMillis());
        }

        synchronized void clear() {
            events.clear();
            times.clear();
        }
    }

    private final Recorder recorder = new Recorder();
    private Host host;
    private HttpServer server;

    /** The app started with the station, a device on wifi or (as Robolectric's default network says) cell, the user pro or not. */
    private MainActivity start(boolean wifi, boolean pro, String... settings) throws Exception {
        if (pro) InAppBillingService.addOwnedSku("pro");
        host = new Host(false);
        host.station.titleMillis = 600000;
        network(wifi);
        for (int i = 0; i < settings.length; i += 2) {
            PreferenceManager.getDefaultSharedPreferences(host.app).edit().putString(settings[i], settings[i + 1]).commit();
        }
        // Registered before the activity launches, so events from startup are recorded as well.
        EventBus.getDefault().register(recorder);
        MainActivity main = host.launch(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        host.chooseCountry("United States");
        return main;
    }

    private void network(boolean wifi) {
        shadowOf(host.app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, wifi ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE,
                0, true, NetworkInfo.State.CONNECTED));
    }

    private void setting(String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(host.app).edit().putBoolean(key, value).commit();
    }

    @After
    public void stop() throws Exception {
        // Owned SKUs live on the billing class itself, so they are cleared here or a later
        // free-user test would start as pro.
        InAppBillingService.clearOwnedSkus();
        if (server != null) server.stop(0);
        if (host != null) host.stop();
    }

    private <T> T await(Class<T> type, Predicate<T> which, long millis) throws Exception {
        // Each pass scans every recorded event, including ones from before the call, and returns
        // the first match in recording order. With millis 15000, up to 150 waits of 100 ms precede
        // fail, whose AssertionError is what ends the loop.
        for (long waited = 0; ; waited += 100) {
            for (Object event : recorder.events) {
                if (type.isInstance(event) && which.test(type.cast(event))) return type.cast(event);
            }
            if (waited >= millis) fail("no matching " + type.getSimpleName());
            host.run(100);
        }
    }

    /**
     * Takes a snapshot of what is recorded now, without waiting.
     */
    private <T> List<T> all(Class<T> type, Predicate<T> which) {
        List<T> found = new ArrayList<>();
        for (Object event : recorder.events) {
            if (type.isInstance(event) && which.test(type.cast(event))) found.add(type.cast(event));
        }
        return found;
    }

    private long timeOf(Object event) {
        // indexOf finds the first equal event, and its time sits at the same index in times.
        return recorder.times.get(recorder.events.indexOf(event));
    }

    /**
     * Only indexes from `from` onwards count, and the index found is returned, so chained calls
     * prove order, for example a pls playlist before its stream. The copy lets other threads keep
     * adding while scanning.
     */
    private int awaitRequest(String request, int from, long millis) throws Exception {
        for (long waited = 0; ; waited += 100) {
            List<String> requests = new ArrayList<>(host.station.requests);
            for (int i = from; i < requests.size(); i++) {
                if (requests.get(i).startsWith(request)) return i;
            }
            if (waited >= millis) fail(request + " not in " + requests);
            host.run(100);
        }
    }

    private int streamRequests() {
        int count = 0;
        for (String request : new ArrayList<>(host.station.requests)) {
            if (request.startsWith("GET /stream/")) count++;
        }
        return count;
    }

    /**
     * An earlier event that was never recorded has index -1, so any recorded event counts as after
     * it.
     */
    private boolean after(Object event, Object earlier) {
        return recorder.events.indexOf(event) > recorder.events.indexOf(earlier);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Collects texts depth-first, including those of hidden views.
     */
    private static void texts(View view, List<String> into) {
        if (view instanceof TextView) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
    }

    private MediaMetadata sessionMetadata() {
        return host.app.getMediaSession().metadata.metadata;
    }

    /**
     * The expected artwork URL uses the title's hashCode in hex; for example "abc".hashCode() is
     * 96354, giving /art/17862/300x300bb.png.
     */
    private String art(String title) {
        return host.station.url("/art/" + Integer.toHexString(title.hashCode()) + "/300x300bb.png");
    }

    private String source() {
        // Null until player.C is set; otherwise the uri string of that field.
        return RadioPlayer.instance.player.C == null ? null : RadioPlayer.instance.player.C.uri.toString();
    }

    private void serve(Map<String, String> files) throws Exception {
        // Port 0 picks a free loopback port. Every path answers 200, and unknown paths get an
        // empty body.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 10);
        server.createContext("/", exchange -> {
            byte[] body = files.getOrDefault(exchange.getRequestURI().getPath(), "").getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells the HttpServer there is no body; 0 would mean a chunked body.
            exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    private String served(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    // P16
    @Test
    public void nowPlayingTitleReachesTheUserAndItsArtworkFollowsAfterFiveSeconds() throws Exception {
        // Wifi and pro: the setup under which album covers are fetched with no extra setting.
        MainActivity main = start(true, true);
        main.playPauseButton.performClick();

        MediaInfoEvent title = await(MediaInfoEvent.class, e -> e.mediaTitle != null, 15000);
        String expected = host.station.title("0");
        assertEquals(expected, title.mediaTitle);
        assertEquals("station0", title.mediaArtist);
        host.run(300);
        assertEquals(expected, text(main.channelsListView.findViewWithTag("station0"), R.id.mediatitle));
        assertEquals(expected, sessionMetadata().getString(MediaMetadata.METADATA_KEY_TITLE));
        List<String> notification = new ArrayList<>();
        // The notification's content view is inflated and all its texts are collected, because the
        // title sits somewhere in that tree.
        texts(shadowOf(host.app.getSystemService(NotificationManager.class)).getNotification(333).contentView.apply(host.app, null), notification);
        assertTrue(notification.toString(), notification.contains(expected));
        // An ICY frame with a null title must leave the current title as it was.
        RadioPlayer.instance.onMetadata(new Metadata(new IcyInfo(null)));
        assertEquals(expected, RadioPlayer.instance.channel.currentMediaTitle);

        MediaInfoImageEvent artwork = await(MediaInfoImageEvent.class, e -> e.mediaTitle != null, 10000);
        // The search term is URL-encoded with "+" turned into "%20", so "a b" is sent as "a%20b".
        assertTrue(host.station.requests.contains("GET /search?term=" + URLEncoder.encode(expected, "UTF-8").replace("+", "%20") + "&entity=song&limit=1"));
        assertEquals(art(expected), artwork.mediaTitle);
        assertEquals(host.station.url("/track/" + Integer.toHexString(expected.hashCode())), artwork.artist);
        // The event's fields carry the art URL in mediaTitle, the track page URL in artist and the
        // channel id in imageUrl.
        assertEquals("station0", artwork.imageUrl);
        // Artwork may only follow the title after at least 5000 ms of uptime.
        assertTrue(timeOf(artwork) - timeOf(title) >= 5000);
        host.run(300);
        assertEquals(artwork.mediaTitle, sessionMetadata().getString(MediaMetadata.METADATA_KEY_ALBUM_ART_URI));
        assertEquals(artwork.artist, host.app.getCurrentChannel().currentTrackViewUrl);
    }

    @Test
    public void artworkNeedsCoversAllowedAndIsDroppedWhenTheChannelChanges() throws Exception {
        // On cell as a free user with default settings, no cover search may be sent.
        MainActivity main = start(false, false);
        MediaSessionCompat.Callback session = host.app.getMediaSession().callback;
        main.playPauseButton.performClick();
        await(MediaInfoEvent.class, e -> "station0".equals(e.mediaArtist) && e.mediaTitle != null, 15000);
        host.run(1000);
        assertFalse(host.station.requests.toString(), host.station.requests.toString().contains("/search"));

        // Once covers are allowed on cell, a search follows the next title, and its index becomes
        // the start point for the next awaitRequest.
        setting("load_album_covers_on_cell_network", true);
        session.onPlayFromMediaId("station1", null);
        int search = awaitRequest("GET /search?term=Localhost", 0, 15000);
        MediaInfoImageEvent artwork = await(MediaInfoImageEvent.class, e -> e.mediaTitle != null, 10000);
        assertEquals(art(host.station.title("1")), artwork.mediaTitle);
        assertEquals("station1", artwork.imageUrl);

        // A 2000 ms search reply lets station2's search still be pending when covers are turned
        // off and station3 starts. After 8000 ms, the only artwork event is still station1's, so
        // the late result is dropped.
        host.station.searchMillis = 2000;
        session.onPlayFromMediaId("station2", null);
        awaitRequest("GET /search?term=Port", search, 15000);
        setting("load_album_covers_on_cell_network", false);
        session.onPlayFromMediaId("station3", null);
        await(MediaInfoEvent.class, e -> "station3".equals(e.mediaArtist) && e.mediaTitle != null, 15000);
        host.run(8000);
        assertEquals(1, all(MediaInfoImageEvent.class, e -> e.mediaTitle != null).size());
    }

    // P17
    @Test
    public void bitrateIsMeasuredFromTheStreamAndTheCodecIsShown() throws Exception {
        MainActivity main = start(false, true);
        main.playPauseButton.performClick();

        assertEquals("mpeg", await(CodecChangedEvent.class, e -> true, 15000).codec);
        assertEquals("mpeg", text(main.channelsListView.findViewWithTag("station0"), R.id.codec));
        BitRateUpdatedEvent bitrate = await(BitRateUpdatedEvent.class, e -> e.bitRate > 0, 15000);
        // A 64 kb/s stream must measure between 40 and 100.
        assertTrue("64 kb/s stream measured as " + bitrate.bitRate, bitrate.bitRate >= 40 && bitrate.bitRate <= 100);
        // sampleRate carries the hourly volume in MB: 64 kb/s gives 64 * 3600 / 8 / 1000 = 28
        // after integer division, with 1 of slack.
        assertTrue(Math.abs(bitrate.sampleRate - bitrate.bitRate * 3600 / 8 / 1000) <= 1);
        host.run(300);
        assertEquals(host.app.getString(R.string.car_dash_bitrate, bitrate.bitRate, bitrate.sampleRate),
                sessionMetadata().getString(MediaMetadata.METADATA_KEY_ALBUM));
    }

    // P18
    @Test
    public void streamQualityPlaylistsHlsAndBufferSettingsShapeThePlayer() throws Exception {
        // Cell network and free user with buffer_size "3", so the first request is the 64 kb/s
        // stream.
        MainActivity main = start(false, false, "buffer_size", "3");
        setting("smart_buffer", true);
        MediaSessionCompat.Callback session = host.app.getMediaSession().callback;
        main.playPauseButton.performClick();
        awaitRequest("GET /stream/64/0", 0, 15000);

        session.onPlayFromMediaId("station1", null);
        int at = awaitRequest("GET /pls/64/1.pls", 0, 10000);
        awaitRequest("GET /stream/64/1", at, 10000);
        host.run(500);
        assertEquals(host.station.url("/stream/64/1"), source());

        // After the switch to wifi, the next channel is fetched at 128 through its m3u playlist.
        network(true);
        session.onPlayFromMediaId("station2", null);
        at = awaitRequest("GET /m3u/128/2.m3u", at, 10000);
        awaitRequest("GET /stream/128/2", at, 10000);
        host.run(500);
        assertEquals(host.station.url("/stream/128/2"), source());

        session.onPlayFromMediaId("station3", null);
        // Clearing drops the PLAYING events of the earlier stations, so the await below sees only
        // later ones.
        recorder.clear();
        awaitRequest("GET /hls/128/3.m3u8", at, 10000);
        assertTrue(RadioPlayer.instance.player.C instanceof HlsMediaSource);
        assertEquals(host.station.url("/hls/128/3.m3u8"), source());
        await(PlayerStateEvent.class, e -> e.state == PlayerState.PLAYING, 10000);

        // These values are the expected result of buffer_size "3" with smart_buffer on.
        assertEquals(120000, RadioPlayer.instance.minBufferMs);
        assertEquals(0.93f, RadioPlayer.instance.speedFloor, 0);
        host.run(5000);
        assertEquals(0.93f, RadioPlayer.instance.playbackParams.a, 0);
    }

    @Test
    public void playlistParsersTakeTheFirstEntryAndLeaveThePlayerWithoutOne() throws Exception {
        // A local server supplies playlists whose entries point at host.station streams, so every
        // case resolves to one of two known URLs.
        start(false, false);
        host.run(500);
        String first = host.station.url("/stream/64/1");
        String second = host.station.url("/stream/64/2");
        Map<String, String> files = new HashMap<>();
        files.put("/two.pls", "[playlist]\nNumberOfEntries=2\nTitle1=One\nFile1=" + first + "\nFile2=" + second + "\n");
        files.put("/two.m3u", "#EXTM3U\n#EXTINF:-1,Two\n" + second + "\n" + first + "\n");
        files.put("/none.pls", "[playlist]\nNumberOfEntries=0\n");
        files.put("/none.m3u", "#EXTM3U\n#EXTINF:-1,None\n");
        files.put("/key.m3u", "[playlist]\nFile1=" + first + "\n");
        serve(files);
        Channel channel = host.app.getCurrentChannel();
        // The order matters: the "/none" cases expect the source left by "/two.m3u" (second),
        // since an empty playlist must not replace the source or open a stream. "/key.m3u" checks
        // that pls-style File1= lines are read inside an .m3u file as well.
        String[][] cases = {{"/two.pls", first}, {"/two.m3u", second}, {"/none.pls", second}, {"/none.m3u", second}, {"/key.m3u", first}};
        for (String[] playlist : cases) {
            channel.streams.get(0).url = served(playlist[0]);
            Object before = RadioPlayer.instance.player.C;
            int streams = streamRequests();
            RadioPlayer.instance.play(channel, false);
            host.run(1500);
            assertEquals(playlist[0], playlist[1], source());
            if (playlist[0].startsWith("/none")) {
                assertSame(before, RadioPlayer.instance.player.C);
                assertEquals(streams, streamRequests());
            }
        }
    }

    @Test
    public void unreachableOrFailingStreamEndsInError() throws Exception {
        MainActivity main = start(false, false);
        int closedPort;
        // Closing the socket at the end of the try frees a loopback port with nothing listening on
        // it, which the first stream is then pointed at.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        host.app.channelList.get(0).streams.get(0).url = "http://127.0.0.1:" + closedPort + "/stream";
        host.app.channelList.get(1).streams.get(0).url = host.station.url("/missing");
        main.playPauseButton.performClick();
        PlayerStateEvent error = await(PlayerStateEvent.class, e -> e.state == PlayerState.ERROR, 15000);
        assertEquals(PlayerStateSource.LOCAL, error.source);
        // The local error message names the port that refused the connection, is shown as a toast,
        // and replaces channel 0's current title.
        assertTrue(error.message, error.message.contains(String.valueOf(closedPort)));
        assertTrue(ShadowToast.showedToast(error.message));
        host.run(300);
        assertEquals(error.message, host.app.channelList.get(0).currentMediaTitle);

        recorder.clear();
        host.app.getMediaSession().callback.onPlayFromMediaId("station1", null);
        awaitRequest("GET /missing", 0, 10000);
        error = await(PlayerStateEvent.class, e -> e.state == PlayerState.ERROR, 10000);
        // The HTTP 404 status from /missing becomes the error message text.
        assertEquals("Response code: 404", error.message);
        assertTrue(ShadowToast.showedToast("Response code: 404"));
    }

    // P19
    @Test
    public void remoteChannelUpdateIsStoredAndTheListReloadsAndPlaysAgain() throws Exception {
        MainActivity main = start(false, false);
        // New names make the served channel file differ from the stored one, so the ETag check
        // leads to a download.
        host.station.names = new String[]{"Loopback FM Two", "Localhost Jazz", "Port Eighty Rock", "Socket Classics"};
        main.playPauseButton.performClick();

        // A HEAD is followed by a GET, and the update event is followed by a new stream request.
        int head = awaitRequest("HEAD /channels/channels_us.json", 0, 15000);
        int get = awaitRequest("GET /channels/channels_us.json", head, 10000);
        ChannelsUpdatedRemotelyEvent update = await(ChannelsUpdatedRemotelyEvent.class, e -> true, 5000);
        awaitRequest("GET /stream/64/0", get, 10000);
        // BUFFERING after the update and then PLAYING after that show that playback restarts on
        // the reloaded list.
        PlayerStateEvent buffering = await(PlayerStateEvent.class, e -> e.state == PlayerState.BUFFERING && after(e, update), 10000);
        await(PlayerStateEvent.class, e -> e.state == PlayerState.PLAYING && after(e, buffering), 10000);
        host.run(300);

        Country us = host.app._countrySelector.getSelectedCountry();
        assertTrue(new String(Files.readAllBytes(host.app.getFileStreamPath(us.file).toPath()), StandardCharsets.UTF_8).contains("Loopback FM Two"));
        // The station's ETag is stored under ETAG_US next to the rewritten country file.
        assertEquals(host.station.etag(), host.app._channelsUpdater.preferences.getString("ETAG_US", null));
        assertEquals("Loopback FM Two", host.app.channelList.get(0).channelName);
        assertEquals("Loopback FM Two", text(main.channelsListView.findViewWithTag("station0"), R.id.channelName));
        assertEquals(PlayerState.PLAYING, RadioPlayer.instance.playerState);
    }

    @Test
    public void channelUpdateDownloadsOnlyANewEtagAndKeepsTheOldFileWhenTheNewOneIsInvalid() throws Exception {
        // This test builds its own Host without start(), so no activity is open and only the
        // updater at startup runs.
        host = new Host(true);
        EventBus.getDefault().register(recorder);
        Country us = host.app._countrySelector.getSelectedCountry();
        File file = host.app.getFileStreamPath(us.file);
        String oldFile = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        String oldEtag = host.station.etag();

        int head = awaitRequest("HEAD /channels/", 0, 10000);
        host.run(1000);
        // An unchanged ETag at startup must not lead to any GET of the channel file.
        assertFalse(host.station.requests.toString().contains("GET /channels/"));

        // A name with an unescaped quote and an empty list are both downloaded but rejected. The
        // file and the ETag stay as they were and no update event is posted.
        String[][] invalid = {{"Broken \"Quote"}, {}};
        for (String[] names : invalid) {
            host.station.names = names;
            host.app._channelsUpdater.checkEtag(host.station.url("/channels/"), us);
            awaitRequest("GET /channels/", head, 10000);
            // Moves the start point past every request so far, so the next round must see a new
            // GET.
            head = host.station.requests.size();
            host.run(1000);
            assertEquals(oldFile, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            assertEquals(oldEtag, host.app._channelsUpdater.preferences.getString("ETAG_US", null));
        }
        assertTrue(all(ChannelsUpdatedRemotelyEvent.class, e -> true).isEmpty());

        // One valid station changes the ETag; it is stored and the channel list is replaced by
        // that single entry.
        host.station.names = new String[]{"Only Station"};
        host.app._channelsUpdater.checkEtag(host.station.url("/channels/"), us);
        awaitRequest("GET /channels/", head, 10000);
        await(ChannelsUpdatedRemotelyEvent.class, e -> true, 5000);
        host.run(300);
        assertNotEquals(oldEtag, host.station.etag());
        assertEquals(host.station.etag(), host.app._channelsUpdater.preferences.getString("ETAG_US", null));
        assertEquals(1, host.app.channelList.size());
        assertEquals("Only Station", host.app.channelList.get(0).channelName);
    }

    // P20
    @Test
    public void purchasesAreRestoredWheneverBillingBinds() throws Exception {
        MainActivity main = start(false, false);
        host.run(500);
        // Without the SKU, the first billing result is not pro, initialized stays false and the
        // upgrade menu item is visible.
        assertFalse(await(UserHasProVersionEvent.class, e -> true, 5000).hasProVersion);
        assertFalse(host.app.initialized);
        assertTrue(main.navigationView.getMenu().findItem(R.id.nav_upgrade).isVisible());

        InAppBillingService.addOwnedSku("pro");
        // Unbinding and rebinding the same connection after adding the SKU must query the
        // purchases again, set initialized and hide the upgrade item.
        host.app.unbindService(host.app.serviceConnection);
        host.app.bindService(new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"),
                host.app.serviceConnection, Context.BIND_AUTO_CREATE);
        assertTrue(await(UserHasProVersionEvent.class, e -> e.hasProVersion, 5000).hasProVersion);
        assertTrue(host.app.initialized);
        assertFalse(main.navigationView.getMenu().findItem(R.id.nav_upgrade).isVisible());
    }

    // P21
    @Test
    public void castSessionCastsTheChannelLimitsFreeUsersAndEndsInLocalPlayback() throws Exception {
        MainActivity main = start(false, false);
        main.playPauseButton.performClick();
        await(PlayerStateEvent.class, e -> e.state == PlayerState.PLAYING, 15000);
        Channel channel = host.app.getCurrentChannel();

        r_2 sessions = g.e.b.b.d.g.b.e(host.app).b();
        sessions.startSession();
        host.run(300);
        d_2 remote = sessions.c().d();
        // Starting the session casts the current channel's best stream and reports a REMOTE
        // PLAYING state.
        assertEquals(channel.getBestStream().url, remote.mediaInfo.contentId);
        assertEquals(MediaStatus.PLAYER_STATE_PLAYING, remote.e());
        await(PlayerStateEvent.class, e -> e.state == PlayerState.PLAYING && e.source == PlayerStateSource.REMOTE, 1000);
        String notice = host.app.getString(R.string.casting_requires_pro_upgrade, 30);
        // A free user sees the casting notice, formatted with 30, as the title in the event and in
        // the channel row, and the local player's channel is cleared.
        assertEquals(notice, await(MediaInfoEvent.class, e -> e.mediaTitle != null && e.mediaTitle.startsWith("Casting"), 1000).mediaTitle);
        assertEquals(notice, text(main.channelsListView.findViewWithTag(channel.channelId), R.id.mediatitle));
        assertEquals(null, RadioPlayer.instance.channel);

        host.app.getMediaSession().callback.onPause();
        await(PlayerStateEvent.class, e -> e.state == PlayerState.IDLE && e.source == PlayerStateSource.REMOTE, 1000);

        // While casting, changing the channel sends the new channel's best stream to the remote
        // side, and the play button toggles it between IDLE and PLAYING.
        main.nextChannelButton.performClick();
        host.run(3000);
        Channel next = host.app.getCurrentChannel();
        assertEquals(next.getBestStream().url, remote.mediaInfo.contentId);
        main.playPauseButton.performClick();
        host.run(300);
        assertEquals(MediaStatus.PLAYER_STATE_IDLE, remote.e());
        main.playPauseButton.performClick();
        host.run(300);
        assertEquals(next.getBestStream().url, remote.mediaInfo.contentId);
        assertEquals(MediaStatus.PLAYER_STATE_PLAYING, remote.e());

        int requests = host.station.requests.size();
        recorder.clear();
        // Idling the main looper for 30 minutes ends the cast for a free user. Playback then
        // resumes locally with a new stream request on the channel picked during casting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        assertEquals(null, sessions.c());
        awaitRequest("GET /stream/", requests, 10000);
        await(PlayerStateEvent.class, e -> e.state == PlayerState.PLAYING && e.source == PlayerStateSource.LOCAL, 10000);
        assertEquals(next.channelId, RadioPlayer.instance.channel.channelId);
    }
}
