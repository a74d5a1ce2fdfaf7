/*
 * Robolectric tests for PlayerService and the receivers around it. Each test builds a Host and
 * registers itself on the default EventBus, so four subscribers record player commands, error
 * messages, internet-availability flags and connected Bluetooth device names into one shared list.
 * The service is then driven by start intents, media-session callbacks, media-button intents and
 * broadcasts, notification PendingIntents and network callbacks. Each step is followed by a fixed
 * host.run wait before the checks. The checks look at the app's current index, the stream paths
 * seen by host.station, the player state and the recorded events.
 */
package org.peltanor.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaMetadata;
import android.media.session.PlaybackState;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.KeyEvent;
import android.view.WindowManager;

import java.security.Permission;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.peltanor.radio.events.BluetoothDeviceConnected;
import org.peltanor.radio.events.InternetAvailableStatusEvent;
import org.peltanor.radio.events.PlayerCommandEvent;
import org.peltanor.radio.events.PowerStateEvent;
import org.peltanor.radio.model.ChannelListMode;
import org.peltanor.radio.model.PlayerCommand;
import org.peltanor.radio.model.PlayerState;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import app.player.RadioPlayer;
import q.c.a.playback.PlayerStateEvent;

@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {

    private Host host;
    private SharedPreferences prefs;
    /**
     * Subscribers may be called off the test thread, so the list is synchronized, and count()
     * locks it while streaming because a synchronized list does not guard its own iteration.
     */
    private final List<Object> events = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() throws Exception {
        // These PlayerService statics outlive one test within the same JVM, so they are reset
        // before a new Host is built.
        PlayerService.headsetPlugged = false;
        PlayerService.paused = false;
        host = new Host(true);
        // Settings written here are the default preferences the service reads, for example the
        // revive, quality and wifi-only keys used below.
        prefs = PreferenceManager.getDefaultSharedPreferences(host.app);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    @Subscribe
    public void on(PlayerCommandEvent event) {
        events.add(event.command);
    }

    @Subscribe
    public void on(PlayerStateEvent event) {
        // Only ERROR states are kept, and only as their message, so count("No channel found for
        // \"polka\"") can find a failed voice search.
        if (event.state == PlayerState.ERROR) events.add(event.message);
    }

    @Subscribe
    public void on(InternetAvailableStatusEvent event) {
        events.add(event.available);
    }

    @Subscribe
    public void on(BluetoothDeviceConnected event) {
        events.add(event.deviceName);
    }

    /**
     * Sends the internal start action with an AUTOPLAY extra. Autoplay gets 3000 ms of host.run so
     * a stream can reach PLAYING before the asserts run; a plain start gets only 300 ms.
     */
    private PlayerService start(boolean autoplay) throws Exception {
        PlayerService service = host.startService(new Intent(host.app, PlayerService.class)
                .setAction("ACTION_START_SERVICE_INTERNAL").putExtra("AUTOPLAY", autoplay));
        host.run(autoplay ? 3000 : 300);
        return service;
    }

    private MediaSessionCompat session() {
        return host.app.getMediaSession();
    }

    /**
     * A negative type clears the active network, so getActiveNetworkInfo gives null. Any other
     * value installs a connected NetworkInfo of that ConnectivityManager type, for example
     * TYPE_WIFI.
     */
    private void network(int type) {
        ConnectivityManager manager = host.app.getSystemService(ConnectivityManager.class);
        shadowOf(manager).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Drops logo, search and artwork requests so that only stream and playlist requests remain, in
     * arrival order. It iterates under the list's own monitor.
     */
    private List<String> streamRequests() {
        List<String> found = new ArrayList<>();
        synchronized (host.station.requests) {
            for (String request : host.station.requests) {
                if (!request.contains("/logo/") && !request.contains("/search") && !request.contains("/art/")) found.add(request);
            }
        }
        return found;
    }

    /**
     * Matches with equals, so Booleans, Strings and PlayerCommand values can be counted alike, for
     * example count(PlayerCommand.PAUSE) after a Bluetooth disconnect.
     */
    private long count(Object value) {
        synchronized (events) {
            return events.stream().filter(value::equals).count();
        }
    }

    /** Runs action with System.exit refused; returns the exit status asked for, or null. */
    private Integer refusingExit(ThrowingRunnable action) throws Exception {
        // A one-element array lets the anonymous SecurityManager hand the exit code back out.
        Integer[] status = {null};
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            // An empty checkPermission allows every other check, including the setSecurityManager
            // call in the finally block that puts the previous manager back.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                // The code is stored before throwing, so it is known even though the exit never
                // happens and the JVM keeps running. If the SecurityException escapes action, it
                // also leaves this method and nothing is returned.
                status[0] = code;
                throw new SecurityException("exit refused");
            }
        });
        try {
            action.run();
        } finally {
            // Restored in finally so that a failing action cannot leave exits refused for later
            // tests.
            System.setSecurityManager(previous);
        }
        return status[0];
    }

    /**
     * Unlike Runnable it may throw checked exceptions, which lets lambdas call notificationButton
     * and toService.
     */
    private interface ThrowingRunnable {
        void run() throws Exception;
    }

    private void notificationButton(int requestCode) throws Exception {
        // FLAG_NO_CREATE returns only a PendingIntent the service already made with this request
        // code and intent, so the notification must exist first; otherwise button is null and
        // send() throws. In these tests, 102 moves to the next station and 103 stops the service.
        PendingIntent button = PendingIntent.getBroadcast(host.app, requestCode,
                new Intent(host.app, PlayerService.switchButtonListener.class), PendingIntent.FLAG_NO_CREATE);
        button.send();
        host.run(500);
    }

    @Test
    public void p22_autoplayStartPlaysTheStoredStation() throws Exception {
        // The stored channel id "station2" is what autoplay is expected to resume: index 2 in the
        // app and in the pager, fetched through its m3u playlist.
        host.app.getSharedPreferences("CHANNELMODE", 0).edit().putString("CHANNELID", "station2").commit();
        MainActivity main = host.launch(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        start(true);
        assertEquals(2, host.app.currentIndex);
        assertEquals(2, main.channelsListView.getCurrentItem());
        assertTrue(streamRequests().toString(), streamRequests().contains("GET /m3u/64/2.m3u"));
        assertEquals(PlayerState.PLAYING, RadioPlayer.instance.playerState);
    }

    @Test
    public void p11_notificationStopEndsTheServiceAndNextNeedsPro() throws Exception {
        PlayerService service = start(true);
        // 333 is the id the service passes to startForeground; the other tests read the
        // notification under the same id.
        assertEquals(333, shadowOf(service).getLastForegroundNotificationId());
        // While host.app.initialized is false, the next button only shows the pro-version toast
        // and the index stays at 0.
        notificationButton(102);
        assertEquals(host.app.getString(R.string.feature_requires_pro_version), ShadowToast.getTextOfLatestToast());
        assertEquals(0, host.app.currentIndex);

        // With initialized set, the same button moves to index 1 and fetches station 1 through its
        // pls playlist.
        host.app.initialized = true;
        notificationButton(102);
        assertEquals(1, host.app.currentIndex);
        assertTrue(streamRequests().toString(), streamRequests().contains("GET /pls/64/1.pls"));

        // The stop button asks for System.exit(0). The service then stops itself and clears both
        // the player instance and the media session.
        Integer exit = refusingExit(() -> notificationButton(103));
        assertEquals(Integer.valueOf(0), exit);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertNull(RadioPlayer.instance);
        assertNull(host.app.mediaSession);
    }

    private void mediaButton(int keyCode) throws Exception {
        // Delivered to the service as a start intent rather than a broadcast, with only an
        // ACTION_DOWN key event, followed by 1500 ms of host.run.
        host.startService(new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode)));
        host.run(1500);
    }

    private String dash(String key) {
        return session().metadata.metadata.getString(key);
    }

    @Test
    public void p12_mediaSessionSearchMediaIdButtonsAndDashMetadata() throws Exception {
        host.app.initialized = true;
        prefs.edit().putBoolean("allow_bluetooth_revive_last_active_session", true).commit();
        start(false);
        session().callback.onPlayFromSearch("jazz", null);
        // The long wait leaves room for stream metadata and bitrate to reach the session, which
        // the dash asserts below need.
        host.run(6000);
        assertTrue(RadioPlayer.instance.isPlaying());
        assertEquals(PlaybackState.STATE_PLAYING, session().playbackState.state.getState());
        assertEquals("Localhost Jazz", dash(MediaMetadata.METADATA_KEY_ARTIST));
        assertTrue(dash(MediaMetadata.METADATA_KEY_TITLE), dash(MediaMetadata.METADATA_KEY_TITLE).startsWith("Localhost Jazz - Song "));
        // The album line carries bitrate and hourly volume, for example "64 kb/s, 28 MB/h", where
        // 64 * 3600 / 8 / 1000 is 28 after integer division.
        assertTrue(dash(MediaMetadata.METADATA_KEY_ALBUM), dash(MediaMetadata.METADATA_KEY_ALBUM).matches("\\d+ kb/s, \\d+ MB/h"));

        session().callback.onPlayFromMediaId("station3", null);
        host.run(1500);
        assertEquals(3, host.app.currentIndex);
        assertTrue(streamRequests().contains("GET /hls/64/3.m3u8"));
        mediaButton(KeyEvent.KEYCODE_MEDIA_PAUSE);
        assertFalse(RadioPlayer.instance.isPlaying());

        // As a free user, NEXT lands on index 0 instead of moving on. The dash title then shows
        // the upgrade text, the session offers only ACTION_PLAY_PAUSE, and a second NEXT still
        // stays at 0.
        host.app.initialized = false;
        mediaButton(KeyEvent.KEYCODE_MEDIA_NEXT);
        assertEquals(0, host.app.currentIndex);
        assertEquals(host.app.getString(R.string.car_dash_upgrade_required_text), dash(MediaMetadata.METADATA_KEY_TITLE));
        assertEquals(PlaybackState.ACTION_PLAY_PAUSE, session().playbackState.state.getActions());
        mediaButton(KeyEvent.KEYCODE_MEDIA_NEXT);
        assertEquals(0, host.app.currentIndex);
    }

    /**
     * Unlike mediaButton, this goes out as an app broadcast, so the media-button receiver decides
     * whether to start the player. The revive setting is written first.
     */
    private void playButtonBroadcast(boolean revive) throws Exception {
        prefs.edit().putBoolean("allow_bluetooth_revive_last_active_session", revive).commit();
        host.app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY)));
        host.run(3000);
    }

    @Test
    public void p24_mediaButtonRevivesThePlayerOnlyWhenAllowed() throws Exception {
        // Index 2 is set beforehand, so a revived player is expected to play station2.
        host.app.currentIndex = 2;
        playButtonBroadcast(false);
        // With revival refused, the service reached through host.service stops itself and no
        // RadioPlayer exists.
        assertTrue(shadowOf(host.service.get()).isStoppedBySelf());
        assertNull(RadioPlayer.instance);
        playButtonBroadcast(true);
        assertEquals("station2", RadioPlayer.instance.channel.channelId);
        assertEquals(PlayerState.PLAYING, RadioPlayer.instance.playerState);
    }

    @Test
    public void voiceSearchIsCaseInsensitiveFirstMatchWinsAndMissIsAnError() throws Exception {
        start(false);
        // Matching ignores case: "JAZZ" selects index 1. A substring such as "ck" lands on index
        // 0, the first match. A miss keeps the index and records one ERROR message.
        session().callback.onPlayFromSearch("JAZZ", null);
        host.run(500);
        assertEquals(1, host.app.currentIndex);
        session().callback.onPlayFromSearch("ck", null);
        host.run(500);
        assertEquals(0, host.app.currentIndex);
        session().callback.onPlayFromSearch("polka", null);
        host.run(500);
        assertEquals(0, host.app.currentIndex);
        String message = "No channel found for \"polka\"";
        assertEquals(1, count(message));
    }

    private String loadWith(PlayerService service, int networkType, String lowQualitySetting) throws Exception {
        network(networkType);
        // The preferences are cleared, then only the named key is set, to true only when the key
        // ends in "wifi". So the cell key is written as false and "none" stays unset; for example,
        // TYPE_MOBILE with the cell key set to false gives the 128 stream.
        prefs.edit().clear().putBoolean(lowQualitySetting, lowQualitySetting.endsWith("wifi")).commit();
        int before = streamRequests().size();
        service.loadChannel(0, true);
        // Polls in 100 ms steps, at most 30 times, until a new stream request appears, then
        // returns the newest one. With none it returns the previous last request.
        for (int i = 0; i < 30 && streamRequests().size() == before; i++) host.run(100);
        return streamRequests().get(streamRequests().size() - 1);
    }

    @Test
    public void streamQualityFollowsNetworkAndLowQualitySettings() throws Exception {
        PlayerService service = start(false);
        String cell = "prefer_low_quality_on_cell_network";
        String wifi = "prefer_low_quality_on_wifi";
        assertEquals("GET /stream/64/0", loadWith(service, ConnectivityManager.TYPE_MOBILE, "none"));
        assertEquals("GET /stream/128/0", loadWith(service, ConnectivityManager.TYPE_MOBILE, cell));
        assertEquals("GET /stream/128/0", loadWith(service, ConnectivityManager.TYPE_WIFI, "none"));
        assertEquals("GET /stream/64/0", loadWith(service, ConnectivityManager.TYPE_WIFI, wifi));
        // With no active network (-1), quality follows the wifi rule: 128 by default, 64 when the
        // wifi low-quality setting is on.
        assertEquals("GET /stream/128/0", loadWith(service, -1, "none"));
        assertEquals("GET /stream/64/0", loadWith(service, -1, wifi));
    }

    private BluetoothDevice device(String address, String name) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        shadowOf(device).setName(name);
        return device;
    }

    private Intent a2dp(BluetoothDevice device, int state) {
        return new Intent(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothProfile.EXTRA_STATE, state).putExtra(BluetoothDevice.EXTRA_DEVICE, device);
    }

    /** A device hands a broadcast to registered receivers before manifest ones; Robolectric the other way round. */
    private void toService(PlayerService service, Intent broadcast) throws Exception {
        service.radioReceiver.onReceive(service, broadcast);
        host.run(1000);
    }

    @Test
    public void p13_headsetUnplugAndBluetoothInTheService() throws Exception {
        // Only the car address is an auto-connect device; the headphones address is not in the
        // set.
        prefs.edit().putStringSet("autoconnect_bt_devices", Collections.singleton("00:11:22:33:44:02")).commit();
        PlayerService service = start(true);
        host.app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        // A plug followed by an unplug must pause playback. headsetPlugged was reset to false in
        // setUp, so the plug event comes first.
        host.app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        host.run(300);
        assertFalse(RadioPlayer.instance.isPlaying());

        BluetoothDevice phones = device("00:11:22:33:44:01", "Headphones");
        // An unknown A2DP device posts BluetoothDeviceConnected with its name once and becomes
        // known to the service settings.
        toService(service, a2dp(phones, BluetoothProfile.STATE_CONNECTED));
        assertEquals(1, count("Headphones"));
        assertTrue(service.settings.isBluetoothDeviceKnown("00:11:22:33:44:01"));
        EventBus.getDefault().post(new PlayerCommandEvent(PlayerCommand.PLAY));
        host.run(2000);
        assertTrue(RadioPlayer.instance.isPlaying());
        toService(service, a2dp(phones, BluetoothProfile.STATE_DISCONNECTED));
        // Disconnecting an ordinary device posts exactly one PAUSE command.
        assertEquals(1, count(PlayerCommand.PAUSE));
        assertFalse(RadioPlayer.instance.isPlaying());

        BluetoothDevice car = device("00:11:22:33:44:02", "Car");
        // Disconnecting the auto-connect car device asks for System.exit(0) and the service stops
        // itself.
        Integer exit = refusingExit(() -> toService(service, a2dp(car, BluetoothProfile.STATE_DISCONNECTED)));
        assertEquals(Integer.valueOf(0), exit);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void p13_autoConnectDeviceStartsPlaybackInTheSavedMode() throws Exception {
        prefs.edit().putStringSet("autoconnect_bt_devices", Collections.singleton("00:11:22:33:44:02")).commit();
        // A single favourite plus the FAVORITES mode (stored as its ordinal) means a one-channel
        // list, whose only entry, station3, is fetched through HLS.
        host.app._favoriteList.addFavorite("station3");
        host.app.getSharedPreferences("CHANNELMODE", 0).edit().putInt("CHANNELMODE", ChannelListMode.FAVORITES.ordinal()).commit();
        // No service is started here: the A2DP connect broadcast from the auto-connect device
        // alone must start playback.
        host.app.sendBroadcast(a2dp(device("00:11:22:33:44:02", "Car"), BluetoothProfile.STATE_CONNECTED));
        host.run(3000);
        assertEquals(ChannelListMode.FAVORITES, host.app.channelListMode);
        assertEquals(1, host.app.channelList.size());
        assertTrue(streamRequests().toString(), streamRequests().contains("GET /hls/64/3.m3u8"));
        assertTrue(RadioPlayer.instance.isPlaying());
    }

    private boolean keepsScreenOn(MainActivity activity, boolean power, String setting) throws Exception {
        // In the test below, "1" keeps the screen on only while on power, "2" keeps it on without
        // power too, and "0" never does. The sticky PowerStateEvent must match the power broadcast
        // just sent.
        prefs.edit().putString("screen_awake", setting).commit();
        host.app.sendBroadcast(new Intent(power ? Intent.ACTION_POWER_CONNECTED : Intent.ACTION_POWER_DISCONNECTED));
        host.run(300);
        assertEquals(power, EventBus.getDefault().getStickyEvent(PowerStateEvent.class).powerOn);
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0;
    }

    @Test
    public void p14_keepScreenOnFollowsSettingAndPower() throws Exception {
        MainActivity activity = host.launch(MainActivity.class, new Intent(host.app, MainActivity.class));
        host.run(500);
        assertTrue(keepsScreenOn(activity, true, "1"));
        assertTrue(host.app.isPluggedIn);
        assertFalse(keepsScreenOn(activity, false, "1"));
        assertTrue(keepsScreenOn(activity, false, "2"));
        assertFalse(keepsScreenOn(activity, true, "0"));
    }

    @Test
    public void p15_internetBackResumesAndWifiLossStopsWifiOnlyPlayback() throws Exception {
        network(ConnectivityManager.TYPE_WIFI);
        prefs.edit().putBoolean("resume_when_network_is_back", true).commit();
        MainActivity main = host.launch(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        main.playPauseButton.performClick();
        host.run(3000);
        assertTrue(RadioPlayer.instance.isPlaying());
        assertFalse(ShadowToast.showedToast(host.app.getString(R.string.no_internet)));
        // Clearing here means the first two recorded events are the internet flags from the drop
        // and the return, checked as false then true.
        events.clear();
        host.internet(false);
        host.run(2500);
        assertTrue(ShadowToast.showedToast(host.app.getString(R.string.no_internet)));
        int before = streamRequests().size();
        host.internet(true);
        host.run(2500);
        assertEquals(Arrays.asList(false, true), events.subList(0, 2));
        // The first stream request after the network returns is station 0 again at 128 kb/s, the
        // wifi quality.
        assertEquals("GET /stream/128/0", streamRequests().get(before));
        assertTrue(RadioPlayer.instance.isPlaying());

        ConnectivityManager manager = host.app.getSystemService(ConnectivityManager.class);
        // The active network is now a disconnected wifi network before every registered
        // NetworkCallback gets onLost.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        for (boolean wifiOnly : new boolean[] {false, true}) {
            prefs.edit().putBoolean("playback_on_wifi_only", wifiOnly).commit();
            for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) callback.onLost(null);
            host.run(500);
            // Count is cumulative over both passes: 0 STOP with wifi-only off, then exactly 1 once
            // it is on. The no-wifi error is recorded once.
            assertEquals(wifiOnly ? 1 : 0, count(PlayerCommand.STOP));
        }
        assertEquals(1, count(host.app.getString(R.string.error_no_wifi)));
        assertFalse(RadioPlayer.instance.isPlaying());
    }
}
