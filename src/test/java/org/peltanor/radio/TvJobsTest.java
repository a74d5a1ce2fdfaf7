/*
 * Drives the TV screens end to end under Robolectric with the television qualifier. Most tests
 * build a Host, launch activities through it, advance time with host.run and then check what the
 * window shows: visible texts, drawable resource ids, background colours, stored preferences and
 * player state. The static helpers read those values from an activity's decor view, and await
 * polls a condition while the host runs. A Commands subscriber on the default EventBus records
 * each player command the screens post, and tearDown stops whichever host the test made.
 */
package org.peltanor.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.peltanor.radio.events.PlayerCommandEvent;
import org.peltanor.radio.model.PlayerState;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.artwork.CountrySelector;
import app.player.RadioPlayer;
import app.radio.core.SearchResultsAdapter;
import androidx.leanback.widget.ListRow;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "television")
public class TvJobsTest {

    /**
     * Records each PlayerCommandEvent as one string, such as "LOAD 1" or "STOP 0". The default
     * thread mode delivers on the poster's thread, so the list is synchronized.
     */
    public static class Commands {
        public final List<String> seen = Collections.synchronizedList(new ArrayList<String>());

        @Subscribe
        public void on(PlayerCommandEvent e) {
            seen.add(e.command + " " + e.seekPosition);
        }
    }

    /**
     * Each test sets this before launching anything; the country test never does, so it stays null
     * there.
     */
    Host host;

    @After
    public void tearDown() throws Exception {
        // The null check covers tests that made no host, such as the country test.
        if (host != null) host.stop();
    }

    /**
     * The decor view is the root of the whole window, so lookups and text scans cover every
     * fragment on the screen.
     */
    static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * Walks the tree depth first in child order, so list comparisons also check order. A view that
     * is not VISIBLE ends its branch, because its children are hidden with it. EditTexts are
     * skipped so a typed query never counts as a result, and empty TextViews add nothing.
     */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView && !(view instanceof EditText) && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /**
     * Returns the resource id the shadowed drawable was created from, so it can be compared with
     * R.drawable constants.
     */
    static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Checks the condition before each 200 ms step and just returns on timeout, leaving the
     * failure to the following assertions. For example, millis 3000 gives at most 15 calls of
     * host.run(200).
     */
    static void await(Host host, BooleanSupplier condition, long millis) throws Exception {
        for (long waited = 0; waited < millis && !condition.getAsBoolean(); waited += 200) host.run(200);
    }

    /**
     * Assumes the window background is a ColorDrawable. A color of 0 is treated as "not yet set"
     * by the await conditions.
     */
    static int background(Activity activity) {
        return ((ColorDrawable) screen(activity).getBackground()).getColor();
    }

    /**
     * Runs the tasks already queued on the main looper, such as search work posted after a text
     * change.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The first launch has no stored country, so the splash finishes and hands over to the country
     * chooser. After a country is picked, a second launch goes straight to browsing.
     */
    @Test
    public void openOnTvChoosesCountryThenBrowses() throws Exception {
        host = new Host(false);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER);
        Activity splash = host.launch(TVSplashActivity.class, launcher);
        host.run(500);
        Activity choice = host.top();
        assertTrue(splash.isFinishing());
        assertTrue(choice instanceof TVSelectCountryActivity);
        assertTrue(texts(screen(choice)).containsAll(Arrays.asList("Select your country", "Germany", "United States")));

        Start.find(screen(choice), "United States").performClick();
        host.run(500);
        // Picking "United States" must store "US" and load a channel list whose names line up with
        // the host station's names.
        assertEquals("US", PreferenceManager.getDefaultSharedPreferences(host.app).getString("SELECTED_COUNTRY", null));
        assertEquals(host.station.names[3], host.app.channelList.get(3).channelName);
        assertTrue(choice.isFinishing());
        assertTrue(host.top() instanceof TVActivity);

        int opened = host.activities.size();
        host.launch(TVSplashActivity.class, launcher);
        host.run(500);
        // Exactly two new activities, the splash and the TVActivity it opens, prove the chooser is
        // skipped once a country is stored.
        assertEquals(opened + 2, host.activities.size());
        assertTrue(host.top() instanceof TVActivity);
    }

    @Test
    public void browseAllAndFavouritesThenPlayACard() throws Exception {
        host = new Host(true);
        host.app._favoriteList.addFavorite("station2");
        TVActivity tv = host.launch(TVActivity.class, new Intent());
        host.run(300);
        ViewGroup headers = screen(tv).findViewById(d.n.f_2.browse_headers);
        // The favourites header appears because station2 was marked as a favourite before the
        // launch.
        assertEquals(Arrays.asList("All channels", "Favourites"), texts(headers));
        TvBrowseFragment browse = (TvBrowseFragment) tv.getFragmentManager().findFragmentById(R.id.main_browse_fragment);
        assertFalse(Arrays.asList(browse.K.mPresenterSelector.getPresenters()).contains(null));
        assertEquals(Arrays.asList(host.station.names), texts(screen(tv).findViewById(d.n.f_2.browse_grid)));
        ((ViewGroup) screen(tv).findViewById(d.n.f_2.browse_grid)).getChildAt(2).performClick();
        host.run(300);
        host.activities.get(host.activities.size() - 1).pause().stop();

        // The second header switches the grid to favourites only, which here is just station2.
        headers.getChildAt(1).performClick();
        host.run(300);
        ViewGroup grid = screen(tv).findViewById(d.n.f_2.browse_grid);
        assertEquals(Collections.singletonList("Port Eighty Rock"), texts(grid));

        grid.getChildAt(0).performClick();
        host.run(300);
        TVPlaybackActivity playback = (TVPlaybackActivity) host.top();
        assertEquals("station2", playback.getIntent().getStringExtra("CHANNELID"));
        assertEquals("Port Eighty Rock", playback.channelNameTxt.getText().toString());
        assertEquals("station2", RadioPlayer.instance.channel.channelId);
        // Pressing the favourite button on a channel that is already a favourite removes it,
        // leaving the list empty.
        playback.favoriteButton.performClick();
        assertEquals(Collections.emptyList(), host.app._favoriteList.getFavoriteIds());
    }

    @Test
    public void searchTypedAndSpokenThenPlayAResult() throws Exception {
        host = new Host(true);
        TVActivity tv = host.launch(TVActivity.class, new Intent());
        host.run(300);
        screen(tv).findViewById(d.n.f_2.title_orb).performClick();
        host.run(300);
        TVSearchActivity search = (TVSearchActivity) host.top();
        View results = screen(search).findViewById(d.n.f_2.lb_results_frame);

        ((EditText) screen(search).findViewById(d.n.f_2.lb_search_text_editor)).setText("rock");
        idle();
        assertEquals(Arrays.asList("Search results", "Port Eighty Rock"), texts(results));

        screen(search).findViewById(d.n.f_2.lb_search_bar_speech_orb).performClick();
        ShadowActivity.IntentForResult speech = shadowOf(search).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.intent.getAction());
        // Only the first recognition hypothesis, "jazz localhost", is used: the results show
        // Localhost Jazz and not the "rock" match, and the word order of the query does not
        // matter.
        shadowOf(search).receiveResult(speech.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("jazz localhost", "rock"))));
        idle();
        assertEquals(Arrays.asList("Search results", "Localhost Jazz"), texts(results));

        ((View) Start.find(results, "Localhost Jazz").getParent()).performClick();
        host.run(300);
        assertTrue(search.isFinishing());
        TVPlaybackActivity playback = (TVPlaybackActivity) host.top();
        assertEquals("station1", playback.getIntent().getStringExtra("CHANNELID"));
        assertEquals("Localhost Jazz", playback.channelNameTxt.getText().toString());
        // Destroying the search and browse activities must unregister both from the default
        // EventBus.
        host.activities.get(1).pause().stop().destroy();
        host.activities.get(0).pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(search) || EventBus.getDefault().isRegistered(tv));
    }

    /**
     * Uses Robolectric's native graphics mode, so drawing runs for real instead of being stubbed.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void playOnTvWithButtonsAndMediaKeys() throws Exception {
        host = new Host(true);
        Commands commands = new Commands();
        EventBus.getDefault().register(commands);
        // The player service is already running without autoplay, so playback has to start from
        // the screen's own LOAD command.
        host.startService(new Intent(host.app, PlayerService.class).setAction("ACTION_START_SERVICE_INTERNAL").putExtra("AUTOPLAY", false));
        TVPlaybackActivity tv = host.launch(TVPlaybackActivity.class,
                new Intent(host.app, TVPlaybackActivity.class).putExtra("CHANNELID", "station1"));
        // Waits up to 10 s for the program line and a nonzero background. The colour is then
        // checked to be fully opaque and is kept to tell the two channels apart.
        await(host, () -> tv.programTxt.getText().toString().startsWith("Localhost Jazz - Song ") && background(tv) != 0, 10000);
        int jazz = background(tv);
        assertEquals(0xFF, Color.alpha(jazz));
        assertTrue(commands.seen.contains("LOAD 1"));
        assertEquals("Localhost Jazz", tv.channelNameTxt.getText().toString());
        assertEquals(PlayerState.PLAYING, RadioPlayer.instance.playerState);
        assertEquals(R.drawable.ic_pause_circle_outline_black_48dp, icon(tv.playPauseButton));

        host.activities.get(0).pause().resume();
        tv.playPauseButton.performClick();
        await(host, () -> icon(tv.playPauseButton) == R.drawable.ic_play_circle_outline_black_48dp, 3000);
        assertTrue(commands.seen.contains("STOP 0"));
        assertEquals(R.drawable.ic_play_circle_outline_black_48dp, icon(tv.playPauseButton));
        tv.playPauseButton.performClick();
        await(host, () -> RadioPlayer.instance.playerState == PlayerState.PLAYING, 8000);
        assertEquals(PlayerState.PLAYING, RadioPlayer.instance.playerState);

        tv.nextChannelButton.performClick();
        // Skipping to the next channel must change the background to another opaque colour. Going
        // back must restore the exact jazz colour, so the colour depends on the channel.
        await(host, () -> background(tv) != jazz, 5000);
        assertEquals("Port Eighty Rock", tv.channelNameTxt.getText().toString());
        assertEquals(0xFF, Color.alpha(background(tv)));
        assertNotEquals(jazz, background(tv));
        tv.previousChannelButton.performClick();
        await(host, () -> RadioPlayer.instance.playerState == PlayerState.PLAYING && background(tv) == jazz, 8000);
        assertEquals("Localhost Jazz", tv.channelNameTxt.getText().toString());
        assertEquals(jazz, background(tv));

        tv.favoriteButton.performClick();
        assertTrue(host.app._favoriteList.isFavorite("station1"));
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.ic_favorite_black_48dp, icon(tv.favoriteButton));

        // Clearing first means only the media key's command is counted. Unlike the on-screen
        // button, which sent STOP 0, the key sends PAUSE 0 and leaves the player READY.
        commands.seen.clear();
        tv.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
        host.run(300);
        assertEquals(Collections.singletonList("PAUSE 0"), commands.seen);
        assertEquals(PlayerState.READY, RadioPlayer.instance.playerState);
    }

    /**
     * Builds no Host and reads RadioApplication.instance directly. A stored code is looked up in
     * the country list: "DE" is index 0, and "FR" is not listed, giving -1 and null. Robolectric's
     * default en-US locale maps to index 1. A French device locale is not listed, so it falls back
     * to index 0.
     */
    @Test
    public void countryMatchesStoredLocaleElseDeviceCountryElseFirst() throws Exception {
        CountrySelector selector = RadioApplication.instance._countrySelector;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RadioApplication.instance);
        assertEquals(-1, selector.getSelectedCountryIndex());
        prefs.edit().putString("SELECTED_COUNTRY", "DE").commit();
        assertEquals(0, selector.getSelectedCountryIndex());
        assertEquals("Germany", selector.getSelectedCountry().countryName);
        prefs.edit().putString("SELECTED_COUNTRY", "FR").commit();
        assertEquals(-1, selector.getSelectedCountryIndex());
        assertNull(selector.getSelectedCountry());

        assertEquals(1, selector.getDeviceCountryIndex());
        RuntimeEnvironment.setQualifiers("+fr-rFR");
        assertEquals(0, selector.getDeviceCountryIndex());
    }

    @Test
    public void searchKeepsOnlyChannelsWithEveryTerm() throws Exception {
        host = new Host(true);
        TVSearchFragment search = (TVSearchFragment) host.launch(TVSearchActivity.class, new Intent())
                .getFragmentManager().findFragmentById(R.id.search_fragment);
        // Each row holds a query followed by the channel names it must keep. All terms must
        // appear, case-insensitively, in the name: "FM LOOP" keeps only Loopback FM, "jazz rock"
        // keeps nothing, and the single letters "s o" match two names.
        String[][] cases = {{"FM LOOP", "Loopback FM"}, {"jazz rock"}, {"s o", "Localhost Jazz", "Socket Classics"}};
        for (String[] c : cases) {
            search.onQueryTextChange(c[0]);
            idle();
            List<String> names = new ArrayList<>();
            for (Object channel : ((SearchResultsAdapter) ((ListRow) search.rowsAdapter.a(0)).adapter).items) {
                names.add(((org.peltanor.radio.model.Channel) channel).channelName);
            }
            // The query is the assertion message, so a failure names the case; for "jazz rock" the
            // expected list is empty.
            assertEquals(c[0], Arrays.asList(c).subList(1, c.length), names);
        }
        // Clearing the query must leave the rows adapter checked against 0, as the last assertion
        // requires.
        search.onQueryTextChange("");
        idle();
        assertEquals(0, search.rowsAdapter.e());
    }
}
