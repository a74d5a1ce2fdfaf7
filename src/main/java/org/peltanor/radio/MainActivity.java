/*
 * Drives the phone screen from onCreate, which takes the event bus, favourites and country list
 * from the application's Dagger component, binds the views and wires their listeners, then starts
 * the player service without autoplay and reads the launching intent. Two paths move the pager:
 * showChannel only moves it along with its favourite icon and colour, while loadChannel also posts
 * a LOAD command, after an interstitial for free users. currentChannelIndex mirrors the page
 * shown, and it is set before the pager moves, so moves made by code do not load. Subscribers run
 * on the main thread between onStart and onStop, and playerState, cached from the last accepted
 * PlayerStateEvent, decides what the play button sends.
 */
package org.peltanor.radio;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;

import g.e.b.b.j.a.t42;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.peltanor.radio.adapters.ChannelAdapter;
import org.peltanor.radio.events.BluetoothDeviceConnected;
import org.peltanor.radio.events.ChannelListUpdatedEvent;
import org.peltanor.radio.events.CodecChangedEvent;
import org.peltanor.radio.events.CurrentlyPlayingEvent;
import org.peltanor.radio.events.InternetAvailableStatusEvent;
import org.peltanor.radio.events.MediaInfoEvent;
import org.peltanor.radio.events.MediaInfoImageEvent;
import org.peltanor.radio.events.PlayerCommandEvent;
import org.peltanor.radio.events.SkuPriceDetectedEvent;
import org.peltanor.radio.events.UserHasProVersionEvent;
import org.peltanor.radio.events.UserMustSelectCountryEvent;
import org.peltanor.radio.model.Channel;
import org.peltanor.radio.model.ChannelListMode;
import org.peltanor.radio.model.FavoriteList;
import org.peltanor.radio.model.PlayerCommand;
import org.peltanor.radio.model.PlayerState;
import org.peltanor.radio.model.PlayerStateSource;

import app.artwork.CountrySelector;
import app.player.CastSessionListener;
import app.radio.core.AdRemovalSnackbar;
import app.radio.core.BaseActivity;
import app.radio.core.PriceFetchTask;
import app.radio.core.SleepTimerCancelListener;
import app.radio.core.SleepTimerFormatter;
import app.radio.core.SleepTimerSetListener;
import app.radio.di.DaggerAppComponent;
import app.ui.MessageLevel;
import app.ui.NoOpPageChangeListener;
import q.c.a.playback.PlayerStateEvent;
import timber.log.Timber;

/**
 * Phone main screen: a pager over the channel list with the player controls below it and the
 * drawer for list mode, sleep timer, settings and upgrade. Commands go to PlayerService over the
 * EventBus; its events come back here while the screen is shown.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.buffering) public ProgressBar bufferingSpinner;
    @BindView(R.id.toolbar) public Toolbar toolbar;
    @BindView(R.id.drawer_layout) public DrawerLayout drawer;
    @BindView(R.id.nav_view) public NavigationView navigationView;
    public View background;
    @BindView(R.id.avcontrol_favorite) public ImageView favoriteButton;
    @BindView(R.id.avcontrol_play) public ImageView playPauseButton;
    @BindView(R.id.avcontrol_channelgrid) public ImageView channelGridButton;
    @BindView(R.id.avcontrol_next) public ImageView nextChannelButton;
    @BindView(R.id.avcontrol_previos) public ImageView previousChannelButton;
    @BindView(R.id.facebook) public ImageView facebookButton;
    @BindView(R.id.twitter) public ImageView twitterButton;
    @BindView(R.id.nofavorites) public TextView noChannelsTxt;
    @BindView(R.id.channelSlider) public ViewPager channelsListView;

    public EventBus eventBus;
    public FavoriteList favorites;
    public CountrySelector countrySelector;
    public ChannelAdapter channelAdapter;
    public InterstitialAd interstitialAd;
    public CastSessionListener castSessionListener;
    public AlertDialog upgradeDialog;
    public PlayerState playerState;
    /** The channel the pager shows; -1 until the first one is selected. */
    public int currentChannelIndex = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dependencies come from the application's component, so RadioApplication.instance
        // must exist before this activity is created.
        DaggerAppComponent component = (DaggerAppComponent) RadioApplication.instance.getAppComponent();
        eventBus = component.eventBusProvider.get();
        favorites = component.favoriteListProvider.get();
        countrySelector = component.countryRepositoryProvider.get();

        setContentView(R.layout.activity_main);
        // Every @BindView field is filled here, so none of them may be touched before this line,
        // and the listeners below rely on it.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.openDrawer(Gravity.START);
            }
        });
        navigationView.inflateMenu(R.menu.drawer_menu);
        navigationView.setNavigationItemSelectedListener(this);
        // The upgrade item is hidden while the application's initialized flag is set, the same
        // flag that makes loadChannel skip the ad. UserHasProVersionEvent can change it later.
        navigationView.getMenu().findItem(R.id.nav_upgrade).setVisible(!RadioApplication.instance.initialized);

        channelsListView.addOnPageChangeListener(new NoOpPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages moved by code already carry the index, so only a swipe loads a channel.
                if (position != currentChannelIndex) {
                    loadChannel(MainActivity.this, position);
                }
            }
        });
        // Builds the adapter before any listener can fire. onStart later compares this adapter's
        // list with the application's.
        showChannels();

        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last PlayerStateEvent decides: playing pauses, anything else plays.
                if (playerState == PlayerState.PLAYING) {
                    eventBus.post(new PlayerCommandEvent(PlayerCommand.PAUSE));
                } else {
                    eventBus.post(new PlayerCommandEvent(PlayerCommand.PLAY));
                    // Besides posting PLAY, it also starts the service with AUTOPLAY true, while
                    // pause needs only the post.
                    startPlayerService(true);
                }
            }
        });
        nextChannelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stepChannel(true);
            }
        });
        previousChannelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stepChannel(false);
            }
        });
        favoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFavorite();
            }
        });
        channelGridButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 1 is the one onActivityResult matches to read SELECTED_CHANNEL from
                // the grid.
                startActivityForResult(new Intent(MainActivity.this, ChannelGridActivity.class), 1);
            }
        });
        // share(false) sends the text through ACTION_SEND, and share(true) opens the tweet page.
        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(false);
            }
        });
        twitterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(true);
            }
        });

        // The ad is created here but only loaded and shown by loadChannel. Its listener is given
        // this activity.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdListener(new AdRemovalSnackbar(this));
        castSessionListener = new CastSessionListener(g.e.b.b.d.g.b.e(this), this);

        // Runs at every creation, before the intent is read, so a shortcut's autoplay start in
        // handleIntent comes after this plain start.
        startPlayerService(false);
        handleIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A running activity handles a later notification or shortcut intent the same way as the
        // first one. getIntent is not replaced by this.
        handleIntent(intent);
    }

    /**
     * CURRENT_CHANNEL (the notification) shows that channel; app://play.channel.<id> (a favourite
     * shortcut) plays it through the service's autoplay start, which reads the stored CHANNELID.
     */
    public void handleIntent(Intent intent) {
        if (intent.hasExtra("CURRENT_CHANNEL")) {
            // The default 0 never applies because hasExtra was checked first, and showChannel
            // ignores an index outside the list.
            showChannel(intent.getIntExtra("CURRENT_CHANNEL", 0));
        }
        Uri data = intent.getData();
        if (data != null && data.toString().startsWith("app://play.channel.")) {
            String channelId = data.toString().substring("app://play.channel.".length());
            // The application's index is updated too, so the later showChannel(currentIndex) in
            // onStart keeps this channel.
            RadioApplication.instance.currentIndex = RadioApplication.instance.indexOfChannel(channelId);
            appPreferences.setChannelId(channelId);
            showChannel(RadioApplication.instance.currentIndex);
            startPlayerService(true);
        }
    }

    /**
     * Back on screen, the pager catches up with a list changed meanwhile (a favourites drag in the
     * grid) and a channel chosen meanwhile (a locked grid plays in place).
     */
    @Override
    public void onStart() {
        super.onStart();
        // The guard avoids a second register, which EventBus rejects. Registering is also when the
        // sticky country event is delivered again.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        // Compared by reference, not by content: only a different list object rebuilds the
        // adapter, while the same object, even if changed, only moves the page.
        if (channelAdapter.channels != RadioApplication.instance.channelList) {
            showChannels();
        } else {
            showChannel(RadioApplication.instance.currentIndex);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // While the screen is stopped no events arrive here, and onStart catches up with the list
        // and the index.
        eventBus.unregister(this);
    }

    public void startPlayerService(boolean autoplay) {
        Intent intent = new Intent(this, PlayerService.class);
        intent.putExtra("AUTOPLAY", autoplay);
        // Every start uses the same internal action, and only AUTOPLAY tells the service whether
        // to begin playing.
        intent.setAction("ACTION_START_SERVICE_INTERNAL");
        startService(intent);
    }

    /**
     * Selects the channel at index and loads it in the service. A free user changing channel sees
     * an ad first; its listener, AdRemovalSnackbar, loads the channel again once the ad closes,
     * and that reload of the same index shows none.
     */
    public static void loadChannel(MainActivity activity, int index) {
        // changed must be read before showChannel overwrites currentChannelIndex. Example: showing
        // 2 and asked for 3 by a free user, page 3 is shown and the ad opens with no LOAD. The
        // later reload of 3 then finds changed false and posts LOAD with 3.
        boolean changed = index != activity.currentChannelIndex;
        activity.showChannel(index);
        if (changed && !RadioApplication.instance.initialized) {
            activity.interstitialAd.loadAd();
            activity.interstitialAd.show();
            return;
        }
        activity.eventBus.post(new PlayerCommandEvent(PlayerCommand.LOAD, index));
    }

    /**
     * Moves the pager to index without loading anything, and follows it with the favourite button
     * and the action bar colour.
     */
    public void showChannel(int index) {
        List<Channel> channelList = RadioApplication.instance.channelList;
        // An empty list or an index outside it stops here, and currentChannelIndex keeps its old
        // value.
        if (index < 0 || index >= channelList.size()) {
            return;
        }
        // Set before setCurrentItem so that onPageSelected sees a match and does not load the
        // channel again.
        currentChannelIndex = index;
        channelsListView.setCurrentItem(index);
        updateFavoriteButton(index);
        applyThemeColor(channelList.get(index).logoUrl);
    }

    /** Next and previous step through RadioApplication, as the media buttons and the service do. */
    public void stepChannel(boolean next) {
        RadioApplication app = RadioApplication.instance;
        // An empty list does nothing. After the step the new position is read back from
        // app.currentIndex, so what happens at either end of the list is decided in
        // RadioApplication.
        if (!app.channelList.isEmpty()) {
            if (next) {
                app.selectNextChannel();
            } else {
                app.selectPreviousChannel();
            }
            loadChannel(this, app.currentIndex);
        }
    }

    /** A new pager adapter over the application's current list, with the no-favourites text when it is empty. */
    public void showChannels() {
        List<Channel> channelList = RadioApplication.instance.channelList;
        // A new adapter is built each time around the list object itself, which is what onStart
        // compares.
        channelAdapter = new ChannelAdapter(this, channelList, appPreferences);
        channelsListView.setAdapter(channelAdapter);
        // The hint shows only for an empty favourites list, and an empty list in ALL mode shows
        // nothing.
        boolean noFavorites = channelList.isEmpty() && RadioApplication.instance.channelListMode == ChannelListMode.FAVORITES;
        noChannelsTxt.setVisibility(noFavorites ? View.VISIBLE : View.GONE);
        int index = RadioApplication.instance.currentIndex;
        // Reset first, so that an empty new list leaves the index at -1, which turns favourite and
        // share into no-ops.
        currentChannelIndex = -1;
        // An index beyond the new list falls back to 0, for example 7 in a list of five.
        showChannel(index < channelList.size() ? index : 0);
    }

    public void toggleFavorite() {
        // Nothing happens at -1 before any channel is shown, or when the index is past a list that
        // has shrunk.
        if (currentChannelIndex < 0 || currentChannelIndex >= RadioApplication.instance.channelList.size()) {
            return;
        }
        Channel channel = RadioApplication.instance.channelList.get(currentChannelIndex);
        if (favorites.isFavorite(channel.channelId)) {
            favorites.removeFavorite(channel.channelId);
            t42.i0(this, MessageLevel.Success, getString(R.string.removed_favorite), Toast.LENGTH_SHORT);
        } else {
            favorites.addFavorite(channel.channelId);
            t42.Y(this, "Favorite", channel.channelName);
            t42.i0(this, MessageLevel.Success, getString(R.string.added_favorite), Toast.LENGTH_SHORT);
        }
        // The icon is read back from FavoriteList after the change rather than flipped locally.
        updateFavoriteButton(currentChannelIndex);
        // In favourites mode the list follows the removal, as FavoriteList reloads it after a reorder.
        if (RadioApplication.instance.channelListMode == ChannelListMode.FAVORITES) {
            RadioApplication.instance.reloadChannels();
        }
    }

    /**
     * Sets the heart icon for the channel at index; an index outside the list leaves it unchanged.
     */
    public void updateFavoriteButton(int index) {
        List<Channel> channelList = RadioApplication.instance.channelList;
        if (index < 0 || index >= channelList.size()) {
            return;
        }
        boolean favorite = favorites.isFavorite(channelList.get(index).channelId);
        favoriteButton.setImageResource(favorite ? R.drawable.ic_favorite_black_48dp : R.drawable.ic_favorite_border_black_48dp);
    }

    /** Shares the channel and its title, with the track's page when the artwork lookup found one. */
    public void share(boolean twitter) {
        if (currentChannelIndex < 0 || currentChannelIndex >= RadioApplication.instance.channelList.size()) {
            return;
        }
        Channel channel = RadioApplication.instance.channelList.get(currentChannelIndex);
        // With no media title known, the channel name fills both format arguments.
        String title = channel.currentMediaTitle != null ? channel.currentMediaTitle : channel.channelName;
        String text = getString(R.string.share_text, title, channel.channelName)
                + (channel.currentTrackViewUrl != null ? " " + channel.currentTrackViewUrl : "");
        Intent intent;
        if (twitter) {
            // Uri.encode escapes spaces and reserved characters, so the whole text arrives as the
            // single text parameter.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/intent/tweet?text=" + Uri.encode(text)));
        } else {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the grid's request with OK and the extra present. A cancelled grid changes
        // nothing here, and onStart still re-syncs the page.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.hasExtra("SELECTED_CHANNEL")) {
            loadChannel(this, data.getIntExtra("SELECTED_CHANNEL", 0));
        }
    }

    @Override
    public boolean handleMenuItem(MenuItem item) {
        // The drawer closes for any item, and true is returned even for an id that is not handled.
        drawer.closeDrawer(Gravity.START);
        int id = item.getItemId();
        if (id == R.id.nav_all_channels) {
            setChannelListMode(ChannelListMode.ALL);
        } else if (id == R.id.nav_favorites) {
            setChannelListMode(ChannelListMode.FAVORITES);
        } else if (id == R.id.nav_sleep_timer) {
            openSleepTimerDialog();
        } else if (id == R.id.nav_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (id == R.id.nav_upgrade) {
            openUpgradeDialog(this);
        }
        return true;
    }

    /** The mode is kept as its ordinal in CHANNELMODE, where AutoStartReceiver reads it. */
    public void setChannelListMode(ChannelListMode mode) {
        // The ordinal is what is stored, so reordering the ChannelListMode constants would change
        // the meaning of saved values. apply writes in the background.
        appPreferences.channelPreferences.edit().putInt("CHANNELMODE", mode.ordinal()).apply();
        RadioApplication.instance.updateChannelListMode(mode, true);
    }

    /** Picks the minutes in five-minute steps; SleepTimerSetListener and SleepTimerCancelListener post the event. */
    public void openSleepTimerDialog() {
        e.a.a.a picker = new e.a.a.a(this);
        // Values 1 to 24 in five-minute steps span 5 to 120 minutes, starting at 6, which is 30
        // minutes.
        picker.setMinValue(1);
        picker.setMaxValue(24);
        picker.setValue(6);
        picker.setFormatter(new SleepTimerFormatter(this));
        new AlertDialog.Builder(this)
                .setTitle(R.string.sleep_timer)
                .setView(picker)
                .setPositiveButton(R.string.sleep_timer_set_action, new SleepTimerSetListener(this, picker))
                .setNegativeButton(R.string.sleep_timer_cancel_action, new SleepTimerCancelListener(this))
                .show();
    }

    /** Asks billing for the price; the offer opens when SkuPriceDetectedEvent brings it. */
    public static void openUpgradeDialog(MainActivity activity) {
        new PriceFetchTask(activity, RadioApplication.playerService).execute();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SkuPriceDetectedEvent event) {
        // Each price event builds a new dialog and keeps only the latest in upgradeDialog.
        upgradeDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.upgrade)
                .setMessage(getString(R.string.upgrade_text, event.price))
                .setPositiveButton(R.string.upgrade_buy, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        buyPro();
                    }
                })
                .show();
    }

    /** Asks billing for the "pro" purchase; any answer but a buy intent leaves the app free. */
    public void buyPro() {
        try {
            // Arguments are billing API version 3, this package, the "pro" product, the "inapp"
            // type and an empty developer payload.
            Bundle buyIntentBundle = RadioApplication.playerService.getBuyIntent(3, getPackageName(), "pro", "inapp", "");
            // RESPONSE_CODE 0 with a BUY_INTENT opens the purchase flow and returns, so the
            // not-completed message is skipped.
            if (buyIntentBundle.getInt("RESPONSE_CODE") == 0 && buyIntentBundle.getParcelable("BUY_INTENT") != null) {
                PendingIntent buyIntent = buyIntentBundle.getParcelable("BUY_INTENT");
                // The purchase result comes back under request code 1001, which onActivityResult
                // here only passes to super.
                startIntentSenderForResult(buyIntent.getIntentSender(), 1001, new Intent(), 0, 0, 0);
                return;
            }
        } catch (RemoteException | IntentSender.SendIntentException e) {
            Timber.i("Failed to start purchase");
        }
        // Reached on any non-zero response, a missing intent, or either caught exception.
        t42.i0(this, MessageLevel.Info, getString(R.string.upgrade_not_completed), Toast.LENGTH_LONG);
    }

    /** Sticky, as on the TV: while no country is stored, the user picks one from the list. */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(UserMustSelectCountryEvent event) {
        // A sticky event carrying false is still delivered on register but shows nothing.
        if (!event.mustSelectCountry) {
            return;
        }
        // The rows follow the order of countrySelector.countries, so the clicked position is the
        // index passed to selectCountry.
        String[] names = new String[countrySelector.countries.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = countrySelector.countries.get(i).countryName;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.select_country)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        countrySelector.selectCountry(which);
                        // The channel list is reloaded right after the choice.
                        RadioApplication.instance.reloadChannels();
                    }
                })
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserHasProVersionEvent event) {
        // This is the runtime counterpart of the initialized check in onCreate.
        navigationView.getMenu().findItem(R.id.nav_upgrade).setVisible(!event.hasProVersion);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerEvent(PlayerStateEvent e) {
        // While a cast session is on, the button follows the remote player, not the idle local one.
        if (e.source == PlayerStateSource.LOCAL && castSessionListener.sessionManager.c() != null) {
            return;
        }
        // Only events that pass the cast check update the state the play button reads.
        playerState = e.state;
        // Buffering swaps the button for the spinner. Any other state shows the button, with the
        // pause icon only while PLAYING.
        bufferingSpinner.setVisibility(e.state == PlayerState.BUFFERING ? View.VISIBLE : View.INVISIBLE);
        playPauseButton.setVisibility(e.state == PlayerState.BUFFERING ? View.INVISIBLE : View.VISIBLE);
        playPauseButton.setImageResource(e.state == PlayerState.PLAYING
                ? R.drawable.ic_pause_circle_outline_black_48dp : R.drawable.ic_play_circle_outline_black_48dp);
        if (e.state == PlayerState.ERROR) {
            // A null or empty message falls back to the generic error text.
            String errorMessage = e.message == null || e.message.isEmpty() ? getString(R.string.an_error_occurred) : e.message;
            t42.i0(this, MessageLevel.Error, errorMessage, Toast.LENGTH_LONG);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CurrentlyPlayingEvent event) {
        // Only shows and never posts LOAD, and showChannel keeps the page listener quiet, so
        // nothing is sent back to the service.
        showChannel(event.channelIndex);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChannelListUpdatedEvent event) {
        // showChannels resets currentChannelIndex and builds a fresh adapter.
        showChannels();
    }

    /** mediaArtist carries the channel id; its page shows the title. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MediaInfoEvent event) {
        // Pages are found by tag, so only a page the pager currently holds gets the title, and
        // other pages are left unchanged.
        View page = channelsListView.findViewWithTag(event.mediaArtist);
        if (page != null) {
            ((TextView) page.findViewById(R.id.mediatitle)).setText(event.mediaTitle);
        }
    }

    /** mediaTitle carries the artwork URL, artist the track page and imageUrl the channel id. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MediaInfoImageEvent event) {
        View page = channelsListView.findViewWithTag(event.imageUrl);
        Channel channel = RadioApplication.instance.getCurrentChannel();
        // The track page is kept only when the image belongs to the current channel, for share to
        // append.
        if (channel != null && channel.channelId.equals(event.imageUrl)) {
            channel.currentTrackViewUrl = event.artist;
        }
        // Covers also need the stored album-cover setting. Without an artwork URL the channel logo
        // is loaded back in.
        if (page != null && channel != null && appPreferences.canLoadAlbumCovers()) {
            String url = event.mediaTitle != null ? event.mediaTitle : channel.logoUrl;
            Glide.with(this).load(url).placeholder(R.drawable.ic_radio).into((ImageView) page.findViewById(R.id.channelLogo));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CodecChangedEvent event) {
        Channel channel = RadioApplication.instance.getCurrentChannel();
        if (channel != null) {
            // The codec is stored on the channel even when its page is not currently held.
            channel.codec = event.codec;
            View page = channelsListView.findViewWithTag(channel.channelId);
            if (page != null) {
                ((TextView) page.findViewById(R.id.codec)).setText(event.codec);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(InternetAvailableStatusEvent event) {
        // Only loss of the internet is reported, and a restored connection shows nothing.
        if (!event.available) {
            t42.i0(this, MessageLevel.Error, getString(R.string.no_internet), Toast.LENGTH_LONG);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BluetoothDeviceConnected event) {
        t42.i0(this, MessageLevel.Info, getString(R.string.bluetooth_device_connected, event.deviceName), Toast.LENGTH_LONG);
    }
}
