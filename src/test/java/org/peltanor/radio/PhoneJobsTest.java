/*
 * Drives the radio app end to end under Robolectric through a Host helper: it launches activities,
 * chooses a country, advances time with run, and exposes a station whose received requests the
 * tests inspect. Events is registered on the default EventBus once the main screen is up. It
 * records every posted event and, for each player state posted on the main thread, a string of
 * what the play controls show. Tests read channel loads, meaning LOAD commands with their
 * position, back from that record, and last fetches the newest event of a type. await polls a
 * condition by advancing the host in 100 ms steps. tearDown clears owned billing SKUs and stops
 * the host after each test.
 */
package org.peltanor.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.SearchView;
import android.widget.TextView;

import com.android.vending.billing.InAppBillingService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.peltanor.radio.adapters.ChannelGridAdapter;
import org.peltanor.radio.events.PlayerCommandEvent;
import org.peltanor.radio.events.SleepTimerEvent;
import org.peltanor.radio.model.Channel;
import org.peltanor.radio.model.ChannelListMode;
import org.peltanor.radio.model.FavoriteList;
import org.peltanor.radio.model.PlayerCommand;
import org.peltanor.radio.model.PlayerState;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import app.player.RadioPlayer;
import app.radio.core.SettingsFragment;
import q.c.a.playback.PlayerStateEvent;

@RunWith(RobolectricTestRunner.class)
public class PhoneJobsTest {

    /** Everything posted on the bus, and what the main screen shows at each player state. */
    public static class Events {
        /**
         * Both lists are synchronized because the default EventBus thread mode delivers on the
         * posting thread, which may not be the main one. Code that iterates them must hold the
         * list's lock, as loads and last do.
         */
        public final List<Object> all = Collections.synchronizedList(new ArrayList<>());
        public final List<String> shown = Collections.synchronizedList(new ArrayList<>());
        public MainActivity screen;

        @Subscribe
        public void on(Object event) {
            all.add(event);
            // Views are only read when the event arrives on the main looper. An entry looks like
            // "BUFFERING spinner ic_pause_circle_outline_black_48dp": " spinner" is added only
            // when the spinner is visible, and the icon name only when the button is visible.
            if (event instanceof PlayerStateEvent && screen != null && Looper.myLooper() == Looper.getMainLooper()) {
                shown.add(((PlayerStateEvent) event).state + (screen.bufferingSpinner.getVisibility() == View.VISIBLE ? " spinner" : "")
                        + (screen.playPauseButton.getVisibility() == View.VISIBLE ? " " + icon(screen.playPauseButton) : ""));
            }
        }

        /**
         * Returns the seek positions of LOAD commands in posting order. Tests compare them with
         * pager indices; for example, next then previous from channel 1 gives [1, 2, 1].
         */
        List<Integer> loads() {
            List<Integer> loads = new ArrayList<>();
            synchronized (all) {
                for (Object e : all) {
                    if (e instanceof PlayerCommandEvent && ((PlayerCommandEvent) e).command == PlayerCommand.LOAD) {
                        loads.add(((PlayerCommandEvent) e).seekPosition);
                    }
                }
            }
            return loads;
        }
    }

    /**
     * Set by main() or directly by a test. tearDown only stops it when a test has created one.
     */
    Host host;
    final Events events = new Events();

    @After
    public void tearDown() throws Exception {
        // The owned SKU list is shared by every test run. Without clearing it, the "pro" added by
        // proUserSeesNoAds would make later tests run as a pro user.
        InAppBillingService.clearOwnedSkus();
        if (host != null) host.stop();
    }

    private MainActivity main() throws Exception {
        host = new Host(false);
        MainActivity main = host.launch(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        host.chooseCountry("United States");
        // The subscriber is registered only after the country is chosen, so loads only sees events
        // from then on. screen is set afterwards, and on() ignores screen snapshots while it is
        // null.
        EventBus.getDefault().register(events);
        events.screen = main;
        return main;
    }

    private void await(String what, BooleanSupplier condition) throws Exception {
        // Up to 100 rounds of 100 ms of host time, about ten seconds, stopping as soon as the
        // condition holds. The condition is checked again afterwards, so a timeout fails with the
        // given message.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) host.run(100);
        assertTrue(what, condition.getAsBoolean());
    }

    private static String icon(ImageView view) {
        // The shadow reports the resource id the drawable was inflated from. An id of 0 means the
        // drawable did not come from a resource and is reported as "none".
        int id = shadowOf(view.getDrawable()).getCreatedFromResId();
        return id == 0 ? "none" : view.getResources().getResourceEntryName(id);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The name on the page the pager shows, to match the channel the player has. */
    private static String page(MainActivity main) {
        // Pages are tagged with their channel id, so the page is found through the id of the
        // adapter's channel at the pager's current item, not by child position.
        String id = main.channelAdapter.channels.get(main.channelsListView.getCurrentItem()).channelId;
        return text(main.channelsListView.findViewWithTag(id), R.id.channelName);
    }

    private void drawer(MainActivity main, String item) throws Exception {
        // Clicks the drawer entry whose text matches, then runs 300 ms so the screen or dialog it
        // opens appears.
        Start.find(main.navigationView, item).performClick();
        host.run(300);
    }

    private void touch(View view, int action, float x, float y) {
        // Down time and event time are both the current uptime, and meta state is 0. Callers send
        // DOWN, MOVE and UP in order to form one gesture.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0));
    }

    private AlertDialog dialog() {
        // Returns the latest dialog shown anywhere in the app. The cast fails if that dialog is
        // not an AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static List<String> names(List<Channel> channels) {
        List<String> names = new ArrayList<>();
        for (Channel channel : channels) names.add(channel.channelName);
        return names;
    }

    private boolean playing(String channelId) {
        // True only when a player exists, holds the given channel and reports PLAYING. Buffering
        // or a different channel counts as not playing.
        RadioPlayer player = RadioPlayer.instance;
        return player != null && player.channel != null && player.channel.channelId.equals(channelId)
                && player.playerState == PlayerState.PLAYING;
    }

    @Test
    public void p1OpenTheApp() throws Exception {
        host = new Host(false);
        // The launcher intent goes to the splash, which is expected to finish and leave
        // MainActivity on top, asking for one of the two countries.
        Activity splash = host.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        host.run(300);
        assertTrue(splash.isFinishing());
        MainActivity main = (MainActivity) host.top();
        assertEquals("Select your country", shadowOf(dialog()).getTitle());
        assertEquals(Arrays.asList("Germany", "United States"), Arrays.asList(shadowOf(dialog()).getItems()));
        host.chooseCountry("Germany");
        assertEquals("DE", host.app._countrySelector.getSelectedCountry().locale);
        // After Germany is chosen, the page tagged station0 shows Loopback FM.
        assertEquals("Loopback FM", text(main.channelsListView.findViewWithTag("station0"), R.id.channelName));
        host.launch(MainActivity.class, new Intent(Intent.ACTION_MAIN));
        // Launching the main screen again must not bring the country dialog back now that a
        // country is stored.
        assertFalse(dialog().isShowing());

        // Play services missing: the error dialog stays up over the open splash, whose button opens the store.
        shadowOf(host.app.getPackageManager()).removePackage("com.google.android.gms");
        Activity again = host.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        assertTrue(dialog().isShowing());
        assertFalse(again.isFinishing());
        assertNull(shadowOf(host.app).peekNextStartedActivity());
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the button's work, so the store intent can then be read as
        // the next started activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.google.android.gms", shadowOf(host.app).getNextStartedActivity().getDataString());
    }

    @Test
    public void p2BrowseAndSwitchChannels() throws Exception {
        MainActivity main = main();
        View pager = main.channelsListView;
        // A drag from 80% to 20% of the pager's width, right to left, moves the pager from page 0
        // to page 1 and posts a single LOAD at 1.
        touch(pager, MotionEvent.ACTION_DOWN, pager.getWidth() * 0.8f, 100);
        touch(pager, MotionEvent.ACTION_MOVE, pager.getWidth() * 0.5f, 100);
        touch(pager, MotionEvent.ACTION_MOVE, pager.getWidth() * 0.2f, 100);
        touch(pager, MotionEvent.ACTION_UP, pager.getWidth() * 0.2f, 100);
        host.run(300);
        assertEquals(1, main.channelsListView.getCurrentItem());
        assertEquals(Collections.singletonList(1), events.loads());
        await("channel 1 plays", () -> playing("station1"));
        View page = main.channelsListView.findViewWithTag("station1");
        // The page's title and codec arrive from the stream some time after playback starts, so
        // they are polled. The title is expected to start with the channel name.
        await("title and codec", () -> text(page, R.id.mediatitle).startsWith("Localhost Jazz - Song") && !text(page, R.id.codec).isEmpty());
        assertEquals("Localhost Jazz", text(page, R.id.channelName));
        assertTrue(host.station.requests.contains("GET /logo/1.png"));

        // Next and then previous each post one LOAD, so the record becomes [1, 2, 1] and the pager
        // ends back on 1.
        main.nextChannelButton.performClick();
        host.run(300);
        main.previousChannelButton.performClick();
        host.run(300);
        assertEquals(Arrays.asList(1, 2, 1), events.loads());
        assertEquals(1, main.channelsListView.getCurrentItem());
    }

    @Test
    public void nextAndPreviousWrapAround() throws Exception {
        MainActivity main = main();
        main.previousChannelButton.performClick();
        host.run(300);
        assertEquals(3, main.channelsListView.getCurrentItem());
        host.app.getMediaSession().callback.onSkipToNext();
        host.run(300);
        assertEquals(0, main.channelsListView.getCurrentItem());
        host.app.getMediaSession().callback.onSkipToPrevious();
        host.run(300);
        assertEquals(3, main.channelsListView.getCurrentItem());
        main.nextChannelButton.performClick();
        host.run(300);
        assertEquals(Arrays.asList(3, 0, 3, 0), events.loads());
        assertEquals(0, host.app.currentIndex);

        drawer(main, "Favourites");
        // Events are cleared after switching to Favourites. With no favourites the list is empty,
        // so neither button may post any LOAD.
        events.all.clear();
        main.nextChannelButton.performClick();
        main.previousChannelButton.performClick();
        host.run(300);
        assertEquals(Collections.emptyList(), events.loads());
    }

    @Test
    public void favouriteOrderAndFallback() throws Exception {
        host = new Host(true);
        SharedPreferences stored = host.app.getSharedPreferences("FAVORITES", 0);
        stored.edit().putStringSet("FAVORITE_LIST", Collections.singleton("station2")).commit();
        assertEquals(Collections.singletonList("station2"), new FavoriteList(host.app, host.app._gson).getFavoriteIds());
        stored.edit().putString("FAVORITE_LIST_ORDERED", "[]").commit();
        assertEquals(Collections.singletonList("station2"), new FavoriteList(host.app, host.app._gson).getFavoriteIds());
        stored.edit().putString("FAVORITE_LIST_ORDERED", "[\"station3\",\"station1\"]").commit();
        assertEquals(Arrays.asList("station3", "station1"), new FavoriteList(host.app, host.app._gson).getFavoriteIds());

        // Adding favourites is expected to drop the old set key. The favourites view then shows
        // two channels in stored order: the unknown id "gone" gets no entry, and re-added ids
        // appear once.
        for (String id : new String[] {"station3", "gone", "station1"}) host.app._favoriteList.addFavorite(id);
        assertFalse(stored.contains("FAVORITE_LIST"));
        host.app.updateChannelListMode(ChannelListMode.FAVORITES, false);
        assertEquals(Arrays.asList("Socket Classics", "Localhost Jazz"), names(host.app.channelList));
    }

    @Test
    public void p3PlayAndPause() throws Exception {
        MainActivity main = main();
        main.playPauseButton.performClick();
        // peekNextStartedService reads the start intent without consuming it. The play click is
        // expected to start the service with the internal start action and AUTOPLAY set.
        Intent start = shadowOf(host.app).peekNextStartedService();
        assertEquals("ACTION_START_SERVICE_INTERNAL", start.getAction());
        assertTrue(start.getBooleanExtra("AUTOPLAY", false));
        await("playing", () -> playing("station0"));
        host.run(300);
        assertTrue(host.station.requests.toString(), host.station.requests.contains("GET /stream/64/0"));
        // The recorded snapshots must include one taken while buffering with the spinner visible.
        // Once playing, the button shows the pause icon.
        assertTrue(events.shown.toString(), events.shown.contains("BUFFERING spinner"));
        assertEquals("ic_pause_circle_outline_black_48dp", icon(main.playPauseButton));

        // A second click pauses. After 1.5 s of host time the player no longer plays and the
        // button is back to the play icon.
        main.playPauseButton.performClick();
        host.run(1500);
        assertFalse(RadioPlayer.instance.isPlaying());
        assertEquals("ic_play_circle_outline_black_48dp", icon(main.playPauseButton));
    }

    @Test
    public void p4FavouritesAndListMode() throws Exception {
        MainActivity main = main();
        SharedPreferences mode = host.app.getSharedPreferences("CHANNELMODE", 0);
        // The list mode is stored as an int: 1 after choosing Favourites and 0 after All channels.
        // With no favourites the empty text shows and the pager has no pages.
        drawer(main, "Favourites");
        assertEquals(1, mode.getInt("CHANNELMODE", -1));
        assertEquals(View.VISIBLE, main.noChannelsTxt.getVisibility());
        assertEquals(0, main.channelsListView.getAdapter().getCount());
        drawer(main, "All channels");
        assertEquals(0, mode.getInt("CHANNELMODE", -1));
        assertEquals(View.GONE, main.noChannelsTxt.getVisibility());

        // Two nexts land on station2, which is favourited; two previous clicks return to station0,
        // which is favourited too. The stored order keeps the order they were added, and the
        // dynamic shortcuts match the two ids.
        main.nextChannelButton.performClick();
        main.nextChannelButton.performClick();
        main.favoriteButton.performClick();
        assertEquals("ic_favorite_black_48dp", icon(main.favoriteButton));
        main.previousChannelButton.performClick();
        main.previousChannelButton.performClick();
        main.favoriteButton.performClick();
        main.nextChannelButton.performClick();
        host.run(300);
        assertEquals("[\"station2\",\"station0\"]", host.app.getSharedPreferences("FAVORITES", 0).getString("FAVORITE_LIST_ORDERED", null));
        Set<String> shortcuts = new HashSet<>();
        for (ShortcutInfo shortcut : host.app.getSystemService(ShortcutManager.class).getDynamicShortcuts()) shortcuts.add(shortcut.getId());
        assertEquals(new HashSet<>(Arrays.asList("station2", "station0")), shortcuts);

        // Switching to Favourites keeps the playing channel, Port Eighty Rock, and the pager shows
        // its page.
        drawer(main, "Favourites");
        assertEquals(View.GONE, main.noChannelsTxt.getVisibility());
        assertEquals(Arrays.asList("Port Eighty Rock", "Loopback FM"), names(host.app.channelList));
        assertEquals(2, main.channelsListView.getAdapter().getCount());
        assertEquals("Port Eighty Rock", RadioPlayer.instance.channel.channelName);
        assertEquals("Port Eighty Rock", page(main));
        // Unfavouriting the current channel shrinks the list to one page and moves to Loopback FM,
        // whose favourite icon stays filled.
        main.favoriteButton.performClick();
        host.run(300);
        assertEquals(Collections.singletonList("station0"), host.app._favoriteList.getFavoriteIds());
        assertEquals(1, main.channelsListView.getAdapter().getCount());
        assertEquals("Loopback FM", page(main));
        assertEquals("ic_favorite_black_48dp", icon(main.favoriteButton));
    }

    @Test
    public void p5ChannelGrid() throws Exception {
        MainActivity main = main();
        host.app._favoriteList.addFavorite("station1");
        // With station1 favourited, the grid shows four items. Only item 1 shows the favourite
        // mark, and only item 0, the current channel, is fully opaque while the others are at 0.7
        // alpha.
        main.channelGridButton.performClick();
        host.run(500);
        ChannelGridActivity grid = (ChannelGridActivity) host.top();
        List<ChannelGridAdapter.ChannelGridItemViewHolder> items = items(grid);
        assertEquals(4, items.size());
        for (int i = 0; i < 4; i++) {
            assertEquals(i == 1 ? View.VISIBLE : View.GONE, items.get(i).isFavoriteImg.getVisibility());
            assertEquals(i == 0 ? 1f : 0.7f, items.get(i).imageView.getAlpha(), 0.01f);
        }
        // An unlocked grid finishes on click. The grid's controller is torn down by hand and its
        // result handed to main with receiveResult, after which main moves to and loads channel 2.
        items.get(2).itemView.performClick();
        assertTrue(grid.isFinishing());
        host.activities.get(1).pause().stop().destroy();
        shadowOf(main).receiveResult(grid.getIntent(), shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        host.run(300);
        assertEquals(2, main.channelsListView.getCurrentItem());
        assertEquals(Collections.singletonList(2), events.loads());

        main.channelGridButton.performClick();
        host.run(500);
        grid = (ChannelGridActivity) host.top();
        // Locking the grid stores CHANNELGRIDLOCKED and switches the icon to the lock. A click
        // while locked loads channel 3 but leaves the grid open.
        grid.toolbar.getMenu().performIdentifierAction(R.id.gridlock, 0);
        assertTrue(grid.settings.preferences.getBoolean("CHANNELGRIDLOCKED", false));
        assertEquals("ic_lock_outline_white_24dp", host.app.getResources().getResourceEntryName(
                shadowOf(grid.toolbar.getMenu().findItem(R.id.gridlock).getIcon()).getCreatedFromResId()));
        items(grid).get(3).itemView.performClick();
        host.run(300);
        assertFalse(grid.isFinishing());
        assertEquals(Arrays.asList(2, 3), events.loads());

        ((SearchView) grid.toolbar.getMenu().findItem(R.id.search).getActionView()).setQuery("jazz", true);
        // After searching for "jazz" one item remains. Clicking it loads 1, the channel's index in
        // the full list, not its position 0 in the filtered grid.
        items = items(grid);
        assertEquals(1, items.size());
        assertEquals("Localhost Jazz", items.get(0).textView.getText().toString());
        items.get(0).itemView.performClick();
        host.run(300);
        assertEquals(Arrays.asList(2, 3, 1), events.loads());
    }

    private static List<ChannelGridAdapter.ChannelGridItemViewHolder> items(ChannelGridActivity grid) {
        List<ChannelGridAdapter.ChannelGridItemViewHolder> items = new ArrayList<>();
        for (int i = 0; i < grid.recyclerView.getChildCount(); i++) {
            items.add((ChannelGridAdapter.ChannelGridItemViewHolder) grid.recyclerView.M(grid.recyclerView.getChildAt(i)));
        }
        // The attached children are sorted by h() ascending, so callers index the list in that
        // order rather than in child order.
        items.sort((a, b) -> a.h() - b.h());
        return items;
    }

    @Test
    public void p5GridDragReordersFavourites() throws Exception {
        MainActivity main = main();
        // The favourites are station0, station1 and station2, and the grid opens in favourites
        // mode. The main screen is paused and stopped while the grid covers it.
        for (String id : new String[] {"station0", "station1", "station2"}) host.app._favoriteList.addFavorite(id);
        drawer(main, "Favourites");
        main.channelGridButton.performClick();
        host.run(500);
        ChannelGridActivity grid = (ChannelGridActivity) host.top();
        host.activities.get(0).pause().stop();
        List<ChannelGridAdapter.ChannelGridItemViewHolder> items = items(grid);
        View from = items.get(0).itemView;
        View to = items.get(2).itemView;
        // The first item is held for 800 ms before moving, so it counts as a long press. It is
        // then dropped on the third item's spot, which moves it to the end: station1, station2,
        // station0.
        touch(grid.recyclerView, MotionEvent.ACTION_DOWN, from.getLeft() + 10, from.getTop() + 10);
        host.run(800);
        touch(grid.recyclerView, MotionEvent.ACTION_MOVE, to.getLeft() + 10, to.getTop() + 10);
        touch(grid.recyclerView, MotionEvent.ACTION_UP, to.getLeft() + 10, to.getTop() + 10);
        host.run(300);
        // The new order must show up in memory, in the stored ordered list and in the app's
        // channel list alike.
        assertEquals(Arrays.asList("station1", "station2", "station0"), host.app._favoriteList.getFavoriteIds());
        assertEquals("[\"station1\",\"station2\",\"station0\"]", host.app.getSharedPreferences("FAVORITES", 0).getString("FAVORITE_LIST_ORDERED", null));
        assertEquals(Arrays.asList("Localhost Jazz", "Port Eighty Rock", "Loopback FM"), names(host.app.channelList));
        // When resumed, the main screen must show the playing channel's page and have all three
        // pages.
        host.activities.get(0).start().resume();
        assertEquals(RadioPlayer.instance.channel.channelName, page(main));
        assertEquals(3, main.channelsListView.getAdapter().getCount());
    }

    @Test
    public void p6Settings() throws Exception {
        MainActivity main = main();
        main.appPreferences.saveBluetoothDevice("00:11:22:33:44:55", "Car kit", false);
        drawer(main, "Settings");
        SettingsActivity settings = (SettingsActivity) host.top();
        SettingsFragment fragment = (SettingsFragment) settings.getFragmentManager().findFragmentById(R.id.settingsContent);
        ListView list = fragment.getView().findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        Map<String, String> read = new HashMap<>();
        // Each pair gives a key that must appear on screen and the default the code is expected to
        // use. autoconnect_bt_devices has an empty default.
        for (String pair : ("prefer_low_quality_on_cell_network=true prefer_low_quality_on_wifi=false load_album_covers_on_cell_network=false "
                + "show_datausage_in_dash=true buffer_size=1 smart_buffer=false playback_on_wifi_only=false resume_when_network_is_back=false "
                + "play_last_station=true allow_bluetooth_revive_last_active_session=false autoconnect_bt_devices= lock_orientation=true "
                + "screen_awake=1 adapt_background=true dark_background=false").split(" ")) {
            // The value is everything after the first '=', so "autoconnect_bt_devices=" maps to an
            // empty string.
            read.put(pair.split("=")[0], pair.substring(pair.indexOf('=') + 1));
        }
        SharedPreferences store = main.appPreferences.preferences;
        for (int i = 0; i < adapter.getCount(); i++) {
            Preference preference = (Preference) adapter.getItem(i);
            if (preference instanceof PreferenceCategory) continue;
            String key = preference.getKey();
            assertTrue(key, read.containsKey(key));
            // Each key is removed once checked. A key shown twice fails containsKey the second
            // time, and a listed key that never appears leaves the map non-empty at the end.
            String codeDefault = read.remove(key);
            list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
            host.run(100);
            // A checkbox click must store the opposite of its default. A list preference must
            // start at its default, and picking its last entry must store that entry value.
            if (preference instanceof CheckBoxPreference) {
                assertEquals(key, !Boolean.parseBoolean(codeDefault), store.getBoolean(key, Boolean.parseBoolean(codeDefault)));
            } else if (preference instanceof ListPreference) {
                ListPreference choice = (ListPreference) preference;
                assertEquals(key, codeDefault, choice.getValue());
                int last = choice.getEntryValues().length - 1;
                dialog().getListView().performItemClick(null, last, last);
                host.run(100);
                assertEquals(key, choice.getEntryValues()[last], store.getString(key, codeDefault));
            } else {
                // The only other preference opens the device dialog. It must list the saved "Car
                // kit" device, and checking it then pressing OK marks that address for
                // auto-connect.
                assertEquals("Car kit", dialog().getListView().getAdapter().getItem(0).toString());
                dialog().getListView().performItemClick(null, 0, 0);
                dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                host.run(100);
                assertTrue(main.appPreferences.isAutoConnectDevice("00:11:22:33:44:55"));
            }
        }
        assertTrue(read.toString(), read.isEmpty());
        // After the changed settings, pausing and resuming the main screen is expected to set
        // FLAG_KEEP_SCREEN_ON on its window.
        host.activities.get(0).pause().resume();
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

    @Test
    public void p7SleepTimer() throws Exception {
        MainActivity main = main();
        main.playPauseButton.performClick();
        await("playing", () -> playing("station0"));
        drawer(main, "Sleep timer");
        // Setting the picker to 1 and confirming posts a SleepTimerEvent whose durationMillis
        // holds an absolute due time. The test expects now plus 300000 ms, within 2 s, and a toast
        // announcing 5 minutes.
        find(dialog().getWindow().getDecorView(), NumberPicker.class).setValue(1);
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.run(100);
        long due = ((SleepTimerEvent) last(SleepTimerEvent.class)).durationMillis;
        assertEquals(System.currentTimeMillis() + 300000, due, 2000);
        assertTrue(ShadowToast.showedToast("Playback will stop in 5 minutes"));
        // The service's side of a timer that is due in a second: cancelled, then left to run out.
        events.all.clear();
        // A timer due in one second is posted, then cancelled with the dialog's negative button.
        // The newest SleepTimerEvent must carry 0, and after 2.5 s playback continues.
        EventBus.getDefault().post(new SleepTimerEvent(System.currentTimeMillis() + 1000));
        drawer(main, "Sleep timer");
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        host.run(2500);
        assertEquals(0, ((SleepTimerEvent) last(SleepTimerEvent.class)).durationMillis);
        assertTrue(playing("station0"));
        // The same one-second timer, left alone, stops playback within 2.5 s and the button goes
        // back to the play icon.
        EventBus.getDefault().post(new SleepTimerEvent(System.currentTimeMillis() + 1000));
        host.run(2500);
        assertFalse(RadioPlayer.instance.isPlaying());
        assertEquals("ic_play_circle_outline_black_48dp", icon(main.playPauseButton));
    }

    private Object last(Class<?> type) {
        // Scans the whole record under its lock and keeps the last match, so this returns the
        // newest event of the type, or null if there is none.
        Object found = null;
        synchronized (events.all) {
            for (Object e : events.all) if (type.isInstance(e)) found = e;
        }
        return found;
    }

    private static <T> T find(View view, Class<T> type) {
        // Depth-first search that returns the view itself if it matches, otherwise the first match
        // in child order, or null. The instanceof check in the loop condition makes non-group
        // views end the loop at once.
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void p8UpgradeOffer() throws Exception {
        MainActivity main = main();
        // The offer dialog must mention $2.99. Pressing buy must end with the "not completed"
        // toast, leave the app uninitialized and keep the upgrade menu item visible.
        drawer(main, "Upgrade to pro");
        await("offer", () -> main.upgradeDialog != null && main.upgradeDialog.isShowing());
        assertTrue(((TextView) main.upgradeDialog.findViewById(android.R.id.message)).getText().toString().contains("$2.99"));
        main.upgradeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.run(300);
        assertTrue(ShadowToast.showedToast("The purchase was not completed."));
        assertFalse(RadioApplication.instance.initialized);
        assertTrue(main.navigationView.getMenu().findItem(R.id.nav_upgrade).isVisible());
    }

    @Test
    public void p9AdsForFreeUsers() throws Exception {
        MainActivity main = main();
        // Right after the first channel change no interstitial is loaded. After 300 ms the upsell
        // bar shows, only one LOAD was posted, and its "Remove ads" action opens the same offer
        // dialog.
        main.nextChannelButton.performClick();
        assertFalse(main.interstitialAd.isLoaded());
        host.run(300);
        View bar = Start.find(main.getWindow().getDecorView(), "Tired of ads? Upgrade to Pro to remove them.");
        assertNotNull(bar);
        assertEquals(Collections.singletonList(1), events.loads());
        Start.find(main.getWindow().getDecorView(), "Remove ads").performClick();
        await("offer", () -> main.upgradeDialog != null && main.upgradeDialog.isShowing());
    }

    @Test
    public void proUserSeesNoAds() throws Exception {
        // Owning "pro" before launch is expected to end with the app initialized. No upsell bar
        // then appears on a channel change, and the upgrade menu item is hidden.
        InAppBillingService.addOwnedSku("pro");
        MainActivity main = main();
        await("pro restored", () -> host.app.initialized);
        main.nextChannelButton.performClick();
        host.run(300);
        assertNull(Start.find(main.getWindow().getDecorView(), "Tired of ads? Upgrade to Pro to remove them."));
        assertEquals(Collections.singletonList(1), events.loads());
        assertFalse(main.navigationView.getMenu().findItem(R.id.nav_upgrade).isVisible());
    }

    @Test
    public void p10ShareThePlayingTrack() throws Exception {
        MainActivity main = main();
        host.station.titleMillis = 60000;
        // The connectivity shadow reports an active, connected Wi-Fi network before playback
        // starts.
        shadowOf(host.app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        main.playPauseButton.performClick();
        Channel channel = host.app.channelList.get(0);
        // Sharing waits until channel 0 has both a title and a track page URL, since the shared
        // text carries both.
        await("title and track page", () -> channel.currentMediaTitle != null && channel.currentTrackViewUrl != null);
        main.facebookButton.performClick();
        Intent facebook = shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, facebook.getAction());
        String text = facebook.getStringExtra(Intent.EXTRA_TEXT);
        // The Facebook button sends plain text naming the channel and song, followed by " on
        // Loopback FM " and the station's /track/ URL.
        assertTrue(text, text.startsWith("Listening to Loopback FM - Song ") && text.contains(" on Loopback FM " + host.station.url("/track/")));
        main.twitterButton.performClick();
        Intent twitter = shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, twitter.getAction());
        // The Twitter button opens a tweet intent URL whose text is percent-encoded, with spaces
        // as %20.
        assertTrue(twitter.getDataString().startsWith("https://twitter.com/intent/tweet?text=Listening%20to%20Loopback%20FM"));
    }
}
