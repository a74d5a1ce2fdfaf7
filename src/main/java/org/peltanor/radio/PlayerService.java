/*
 * Runs radio playback as an Android started service. On each start it takes its collaborators from
 * the Dagger app component and refuses intents that are not allowed. It then builds the player,
 * registers itself on the EventBus and begins watching internet reachability and Wi-Fi
 * disconnection. Commands, track info, bitrate, artwork and cast events arrive over the bus and
 * become loadChannel calls on the local player or on the remote session. Each is followed by
 * updateMediaSession, which publishes metadata and playback state to the application's shared
 * media session. shutdown releases everything, and it runs from both onDestroy and the terminate
 * event.
 */
package org.peltanor.radio;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.widget.Toast;
import androidx.media.session.MediaButtonReceiver;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;

import d.x.u;

import g.e.b.b.j.a.t42;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.peltanor.radio.events.BitRateUpdatedEvent;
import org.peltanor.radio.events.ChannelListUpdatedEvent;
import org.peltanor.radio.events.CurrentlyPlayingEvent;
import org.peltanor.radio.events.MediaInfoEvent;
import org.peltanor.radio.events.MediaInfoImageEvent;
import org.peltanor.radio.events.PlayerCommandEvent;
import org.peltanor.radio.events.PowerStateEvent;
import org.peltanor.radio.events.RemoteSessionEndedEvent;
import org.peltanor.radio.events.RemoteSessionStartedEvent;
import org.peltanor.radio.events.ServiceStartedEvent;
import org.peltanor.radio.events.SleepTimerEvent;
import org.peltanor.radio.events.TerminateServiceEvent;
import org.peltanor.radio.model.Channel;
import org.peltanor.radio.model.FavoriteList;
import org.peltanor.radio.model.PlayerCommand;

import app.radio.core.AllowedCallersParser;
import app.radio.core.BluetoothReceiver;
import app.radio.core.InternetStatusCallback;
import app.radio.core.PlayerStateReceiver;
import app.radio.core.RadioNotifier;
import app.radio.core.SettingsStore;
import app.radio.core.WifiOnlyCallback;
import app.artwork.ArtworkFetcher;
import app.artwork.CountrySelector;
import app.radio.di.DaggerAppComponent;
import q.c.a.errors.ChannelException;
import q.c.a.playback.PlayerStateEvent;
import app.player.CastSessionListener;
import app.player.RadioPlayer;
import app.ui.MessageLevel;
import com.crashlytics.android.Crashlytics;

import rx.Observable;
import rx.Scheduler;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import timber.log.Timber;

public class PlayerService extends Service {
    /**
     * Null until onStartCommand passes the allowed-action check, so bus handlers and
     * updateMediaSession assume a start has already happened.
     */
    public RadioPlayer player;
    public RadioNotifier notificationHelper;
    public PlaybackStateCompat.Builder playbackStateBuilder;
    /**
     * Created on first use and reused for every update, so a key that a later call does not set
     * keeps the value from an earlier call.
     */
    public MediaMetadataCompat.b metadataBuilder;
    /**
     * Passed into RadioPlayer.getInstance together with the other injected stores.
     */
    public OkHttpClient playerDependency;
    public EventBus eventBus;
    public ArtworkFetcher playerDataStore;
    public Handler handler;
    public Gson preferenceStore;
    public SettingsStore settings;
    public CountrySelector sessionStore;
    /**
     * Non-null only while casting; loadChannel, PLAY, PAUSE and STOP check it to choose the cast
     * path over the local player.
     */
    public CastSessionListener remoteSession;
    /**
     * Holds the same list object as RadioApplication.instance.channelList and is re-read when
     * ChannelListUpdatedEvent arrives; indexes into it come from
     * RadioApplication.instance.currentIndex.
     */
    public List<Channel> channels;
    /**
     * Stays "-" until the first BitRateUpdatedEvent and is shown as the album line when
     * show_datausage_in_dash is on.
     */
    public String bitrateText = "-";
    public BroadcastReceiver headsetReceiver;
    public BluetoothReceiver radioReceiver;
    /**
     * Set by the terminate event so onDestroy also ends the process after shutdown.
     */
    public boolean killProcessOnDestroy = false;
    /**
     * Zero means no timer; any positive value is compared with System.currentTimeMillis() each
     * time a player state event arrives.
     */
    public long sleepTimerEndMillis = 0;
    /**
     * Both subscriptions are replaced on every onStartCommand and unsubscribed in shutdown.
     */
    public Subscription networkSubscription;
    public Subscription wifiSubscription;
    /**
     * True after startForeground and cleared by STOP, so the next player state with ordinal 1
     * promotes the service again.
     */
    public boolean foregroundStarted = false;
    public boolean serviceFlag = false;

    public static boolean paused = false;
    public static boolean headsetPlugged = false;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    /**
     * Synchronized because it is reached from onDestroy and from the terminate handler. Each
     * release is guarded by a null check, so it still runs when onStartCommand returned early and
     * left the player, bus or watchers unset.
     */
    public final synchronized void shutdown() {
        Timber.i("Initiate shutdown called");
        stopForeground(true);
        Timber.i("Initiating shutdown");
        if (this.player != null) {
            Timber.i("Destroying player");
            this.player.release();
        }
        if (this.remoteSession != null) {
            this.remoteSession.stopCasting();
            this.remoteSession.release();
        }
        Timber.i("Releasing media session");
        RadioApplication app = RadioApplication.instance;
        // The callback is detached before release so no further transport controls reach this
        // service, and the application field is cleared afterwards.
        if (app.mediaSession != null) {
            app.mediaSession.setActive(false);
            app.mediaSession.setCallback(null);
            app.mediaSession.release();
            app.mediaSession = null;
        }

        if (this.headsetReceiver != null) {
            Timber.i("Unregistering broadcast receiver");
            this.unregisterReceiver(this.headsetReceiver);
        }

        if (this.radioReceiver != null) {
            Timber.i("Unregistering radio broadcast receiver");
            this.unregisterReceiver(this.radioReceiver);
        }

        if (this.eventBus != null) {
            Timber.i("Unregistering eventbus");
            this.eventBus.unregister(this);
        }

        // A watcher that has already ended is skipped rather than unsubscribed a second time.
        if (networkSubscription != null && !networkSubscription.isUnsubscribed()) {
            Timber.i("Unsubscribing networkconnectivity");
            networkSubscription.unsubscribe();
        }

        if (wifiSubscription != null && !wifiSubscription.isUnsubscribed()) {
            Timber.i("Unsubscribing wifiDisconnected");
            wifiSubscription.unsubscribe();
        }
    }

    /**
     * Only an empty list is rejected here; callers must pass an index below channels.size(). The
     * index is written to RadioApplication before dispatch so that updateMediaSession and the
     * notification read the new channel.
     */
    public final void loadChannel(int channelIndex, boolean notifyListeners) {

        int channelCount = channels.size();

        if (channelCount == 0) {
            Timber.i("Cannot load channel from empty channel list");
            return;
        }

        Channel channel = channels.get(channelIndex);
        RadioApplication.instance.currentIndex = channelIndex;

        // While casting, the channel is stored as the last played and goes to the remote session;
        // the local player and media session are left untouched.
        if (remoteSession != null) {
            settings.setChannelId(channel.channelId);
            remoteSession.cast(channel);
        } else {
            boolean preferLowQualityOnCell = settings.preferences.getBoolean("prefer_low_quality_on_cell_network", true);
            boolean preferLowQualityAlways = settings.preferences.getBoolean("prefer_low_quality_on_wifi", false);
            NetworkInfo activeNetworkInfo = settings.connectivityManager.getActiveNetworkInfo();
            // With no active network this is false, so the Wi-Fi preference decides the quality.
            boolean onMobileNetwork = activeNetworkInfo != null
                    && activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
            boolean high_quality;

            // With default preferences, mobile data gives low quality
            // (prefer_low_quality_on_cell_network defaults to true) and Wi-Fi gives high quality
            // (prefer_low_quality_on_wifi defaults to false). Turning the Wi-Fi preference on
            // makes every non-mobile connection low quality.
            if ((!onMobileNetwork && !preferLowQualityAlways) || (onMobileNetwork && !preferLowQualityOnCell)) {
                high_quality = true;
            } else {
                high_quality = false;
            }

            this.player.play(channel, high_quality);
            this.player.player.p(notifyListeners);
            // Runs after play so the published playback state reflects the player after the new
            // stream was requested.
            updateMediaSession();
        }
    }

    public final void startForegroundNotification() {
        Timber.i("starting service foreground");

        // The notification is built once from the generic state and unknown-status strings and
        // then cached on the helper, so later calls reuse the same object.
        if (notificationHelper.notification == null) {
            Timber.i("Notification is null, will create");
            Intent intent = new Intent(notificationHelper.context, MainActivity.class);
            intent.putExtra("CURRENT_CHANNEL", RadioApplication.instance.currentIndex);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            notificationHelper.notification = notificationHelper.buildNotification(
                    notificationHelper.context.getString(R.string.notification_state),
                    notificationHelper.context.getString(R.string.notification_unknown_status));
        }

        // The fixed id 333 means repeated calls replace the same foreground notification instead
        // of adding new ones.
        this.startForeground(333, notificationHelper.notification);
        foregroundStarted = true;
    }

    /**
     * Synchronized because it is called from main-thread and background-thread bus handlers that
     * share the two builders.
     */
    public final synchronized void updateMediaSession() {

        MediaSessionCompat mSession = RadioApplication.instance.getMediaSession();

        if (mSession == null) {
            Timber.i("Mediasession has not been initialized");
            return;
        }

        // Tell the user to upgrade for car dash use once the time limit has passed
        final int thirtyMinutes = (int) ((System.currentTimeMillis() - 0) / 1000 / 60);

        if (metadataBuilder == null) {
            metadataBuilder = new MediaMetadataCompat.b();
        }

        if (playbackStateBuilder == null) {
            playbackStateBuilder = new PlaybackStateCompat.Builder();
        }

        // In this branch the session shows only the upgrade strings and the play/pause action, and
        // the method returns before any channel metadata is written.
        if (!RadioApplication.instance.initialized && thirtyMinutes >= 10) {

            metadataBuilder.d(MediaMetadataCompat.METADATA_KEY_TITLE, this.getString(R.string.car_dash_upgrade_required_text));
            metadataBuilder.d(MediaMetadataCompat.METADATA_KEY_ARTIST, this.getString(R.string.car_dash_upgrade_required_title));
            metadataBuilder.d(MediaMetadataCompat.METADATA_KEY_ALBUM, this.getString(R.string.app_name));

            mSession.setMetadata(metadataBuilder.a());

            // The only states ever reported are playing and stopped, so a paused local player
            // shows as stopped.
            int state = player.isPlaying() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_STOPPED;
            playbackStateBuilder.setActions(PlaybackStateCompat.ACTION_PLAY_PAUSE)
                    .setState(state, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 0);
            mSession.setPlaybackState(playbackStateBuilder.build());
            return;
        }

        int channelIndex = RadioApplication.instance.currentIndex;

        // When the index is outside the list, for example with an empty favourites list, nothing
        // is published and the session keeps its previous metadata.
        if (channels.size() > 0 && channelIndex < channels.size()) {

        Channel channel = channels.get(RadioApplication.instance.currentIndex);

        // Show bitrate info or channel name as the album string
        String albumString;
        // Defaults to true, so the album line shows bitrate text such as the value from the last
        // BitRateUpdatedEvent instead of the channel name.
        if (settings.preferences.getBoolean("show_datausage_in_dash", true)) {
            albumString = this.bitrateText;
        } else {
            albumString = channel.channelName;
        }

            Timber.i("albumString: %s", albumString);

            metadataBuilder.d(MediaMetadataCompat.METADATA_KEY_TITLE, channel.currentMediaTitle);
            metadataBuilder.d(MediaMetadataCompat.METADATA_KEY_ARTIST, channel.channelName);
            metadataBuilder.d(MediaMetadataCompat.METADATA_KEY_ALBUM, albumString);
            metadataBuilder.d(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, channel.nowPlayingImageUrl);
            metadataBuilder.c(MediaMetadataCompat.METADATA_KEY_DURATION, -1L);

        // The bitmap art is set only on television and only after the artwork handler has stored a
        // loaded bitmap in channelLogo.
        if (RadioApplication.instance.isTelevision) {
            if (channel.channelLogo != null) {
                metadataBuilder.b(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, channel.channelLogo);
            }
        }

        if (settings.preferences.getBoolean("show_datausage_in_dash", true)) {
            // The track number is one-based, so currentIndex 4 in a list of 20 shows as track 5 of
            // 20.
            metadataBuilder.c(MediaMetadataCompat.METADATA_KEY_NUM_TRACKS, RadioApplication.instance.channelList.size());
            metadataBuilder.c(MediaMetadataCompat.METADATA_KEY_TRACK_NUMBER, RadioApplication.instance.currentIndex + 1);
        }

        mSession.setMetadata(metadataBuilder.a());
        int state = player.isPlaying() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_STOPPED;

            Timber.i("Playbackstate is %d", state);

        // Outside the restricted branch the full transport set is advertised, so skip buttons in
        // the dash become bus commands.
        playbackStateBuilder.setActions(PlaybackStateCompat.ACTION_PLAY
                | PlaybackStateCompat.ACTION_PAUSE
                | PlaybackStateCompat.ACTION_PLAY_PAUSE
                | PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID
                | PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH
                | PlaybackStateCompat.ACTION_STOP
                | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
        )
                .setState(state, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 0);

        mSession.setPlaybackState(playbackStateBuilder.build());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.i("Creating service");

        // Receivers are registered in onCreate, before any start intent is checked, and are
        // unregistered only in shutdown.
        this.headsetReceiver = new PlayerStateReceiver(this);
        this.registerReceiver(headsetReceiver, new IntentFilter(android.content.Intent.ACTION_HEADSET_PLUG));

        this.radioReceiver = new BluetoothReceiver();
        IntentFilter f = new IntentFilter();
        f.addAction(Intent.ACTION_POWER_CONNECTED);
        f.addAction("android.intent.action.ACTION_POWER_DISCONNECTED");
        f.addAction("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED");
        // The two string actions are the literal values of the power-disconnected and A2DP
        // connection-state broadcasts.
        this.registerReceiver(radioReceiver, f);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.i("onDestroy called");
        // Shutdown runs before the optional process exit, so receivers and the media session are
        // released first.
        shutdown();

        if (killProcessOnDestroy) {
            Timber.i("Killing process");
            System.exit(0);
        }
    }

    /**
     * Priority 1 puts this handler ahead of default-priority main-thread subscribers to the same
     * event. The kill flag is set before stopSelf so that onDestroy, if it runs, exits too, and
     * System.exit then ends the process at once.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onEvent(TerminateServiceEvent event) {
        Timber.i("Killing Service");
        shutdown();
        killProcessOnDestroy = true;
        stopSelf();
        System.exit(0);
    }

    /**
     * Runs on a background thread. The index check keeps an empty or shrunken list from throwing
     * here.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onPlayerEvent(PlayerStateEvent player) {
        // Reads the channel before switching on the state; it is null while currentIndex is outside
        // the list, such as an empty favourites list.
        int index = RadioApplication.instance.currentIndex;
        final Channel currentChannel = index >= 0 && index < channels.size() ? channels.get(index) : null;

        // The cases match the declaration positions of the state enum, so reordering its constants
        // changes which branch runs.
        switch (player.state.ordinal()) {
            case 1:
                // Start the foreground notification once playback is under way
                if (!foregroundStarted && currentChannel != null) {
                    startForegroundNotification();
                    // The flag passed is the one just set by startForegroundNotification.
                    notificationHelper.updateNotification(currentChannel.channelName, currentChannel.currentMediaTitle, foregroundStarted);
                }
                break;
            case 3:
                // Show the error message as the media title
                if (currentChannel == null) break;
                // An empty error message falls back to the generic error string, so the dash never
                // shows a blank title.
                currentChannel.currentMediaTitle = player.message.isEmpty() ? getString(R.string.an_error_occurred) : player.message;
                updateMediaSession();
                break;
            default:
                break;
        }

        // Stop if sleep timer is due
        if (sleepTimerEndMillis > 0 && System.currentTimeMillis() > sleepTimerEndMillis) {
            sleepTimerEndMillis = 0;
            eventBus.post(new PlayerCommandEvent(PlayerCommand.STOP));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Timber.i("Starting service");

        // A null intent comes from a system restart. The service stops itself, and
        // START_NOT_STICKY keeps it from being restarted again.
        if (intent == null) {
            Timber.i("System tried to restart service, fall through");
            stopSelf();
            return START_NOT_STICKY;
        }

        boolean autoplay;
        boolean startPaused;

        // The component is cast to its generated class to reach the provider fields directly;
        // every dependency is fetched again on each start.
        DaggerAppComponent component = (DaggerAppComponent) RadioApplication.instance.getAppComponent();
        playerDependency = component.settingsDataProvider.get();
        AllowedCallersParser allowedCallers = component.channelManagerProvider.get();
        this.eventBus = component.eventBusProvider.get();
        playerDataStore = component.defaultStoreProvider.get();
        handler = component.handlerProvider.get();
        sessionStore = component.countryRepositoryProvider.get();
        FavoriteList favoritedChannels = component.favoriteListProvider.get();
        this.settings = component.settingsStoreProvider.get();
        this.preferenceStore = component.gsonProvider.get();


        // Do not start service if not part of allowed actions
        if (settings.preferences.getBoolean("allow_bluetooth_revive_last_active_session", false) ||
                (intent.getAction() != null && intent.getAction().equals("ACTION_START_SERVICE_INTERNAL"))) {
            Timber.i("Service started from allowed action %s", "ACTION_START_SERVICE_INTERNAL");
        } else {
            Timber.e("Start service not called from approved action, exiting");

            String packageName = (intent.getPackage() != null ? intent.getPackage() : "Unknown package");
            String actionName = (intent.getAction() != null ? intent.getAction() : "Unknown action");
            Crashlytics.logException(new ChannelException(packageName + "_" + actionName));
            stopSelf();
            return START_NOT_STICKY;
        }

        notificationHelper = new RadioNotifier(this);
        //Start player
        this.player = RadioPlayer.getInstance(this, playerDependency, playerDataStore, handler, sessionStore, settings, preferenceStore);
        boolean registered;

        EventBus bus = this.eventBus;
        // EventBus throws if the same subscriber registers twice, so registration happens only
        // when the check under the bus lock says it is absent.
        synchronized (bus) {
            registered = bus.isRegistered(this);
        }
        if (!registered) {
            this.eventBus.register(this);
            Timber.i("Registering event bus");
        }

        channels = RadioApplication.instance.channelList;

        // Create an observable that emits the internet connectivity status
        g.d.a.a.a.d.a.a.a errorHandler = new g.d.a.a.a.d.a.a.a();
        g.d.a.a.a.d.a.b.b observingStrategy = new g.d.a.a.a.d.a.b.b();
        u.s(observingStrategy, "strategy == null");
        u.j(2000, "intervalInMs is not a positive number");
        u.j(80, "port is not a positive number");
        u.j(2000, "timeoutInMs is not a positive number");
        u.s(errorHandler, "errorHandler is null");
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Scheduler intervalScheduler = Schedulers.io();
        // The interval fires immediately and then every 2000 ms on the io scheduler. Each tick
        // runs the reachability check on port 80 with a 2000 ms timeout, and distinctUntilChanged
        // passes only changes to the callback on the main thread.
        Observable<Long> interval = Observable.interval(0, 2000, unit, intervalScheduler);
        g.d.a.a.a.d.a.b.a internetCheck = new g.d.a.a.a.d.a.b.a(observingStrategy,
                "http://clients3.google.com/generate_204", 80, 2000, errorHandler);
        InternetStatusCallback internetCallback = new InternetStatusCallback(this);
        // Each start replaces the watchers of the one before, so each change is reported once.
        if (networkSubscription != null) networkSubscription.unsubscribe();
        networkSubscription = interval.map(internetCheck).distinctUntilChanged()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(internetCallback);

        // Create an observable that emits when wifi disconnects
        g.d.a.a.a.e.a.a networkStrategy;
        // API 23 and above use a different strategy class for the connectivity stream.
        if (Build.VERSION.SDK_INT >= 23) {
            networkStrategy = new g.d.a.a.a.e.a.b.c_2();
        } else {
            networkStrategy = new g.d.a.a.a.e.a.b.a();
        }
        u.s(this, "context == null");
        u.s(networkStrategy, "strategy == null");
        Observable<g.d.a.a.a.a> connectivity = networkStrategy.a(this).subscribeOn(Schedulers.io());
        // Only the DISCONNECTED state is handed to the state filter.
        NetworkInfo.State[] states = {NetworkInfo.State.DISCONNECTED};
        g.d.a.a.a.b stateFilter = new g.d.a.a.a.b(states);
        Observable<g.d.a.a.a.a> disconnected = connectivity.filter(stateFilter);
        int[] types = {1};
        // Append -1 for unknown network types
        int[] typesWithUnknown = new int[2];
        int typeIndex = 0;
        // The loop copies the single type and then appends -1, giving {1, -1} for the type filter.
        for (int i = 0; i < 1; i++) {
            typesWithUnknown[typeIndex] = types[i];
            typeIndex++;
        }
        typesWithUnknown[typeIndex] = -1;
        g.d.a.a.a.c_2 typeFilter = new g.d.a.a.a.c_2(typesWithUnknown);
        WifiOnlyCallback wifiCallback = new WifiOnlyCallback(this);
        if (wifiSubscription != null) wifiSubscription.unsubscribe();
        wifiSubscription = disconnected.filter(typeFilter)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(wifiCallback);

        // The player is built a second time if the shared instance or its inner player has gone
        // since the first getInstance call.
        if (RadioPlayer.instance == null || this.player.player == null) {
            Timber.i("LocalRadioPlayer has been destroyed, reinitializing");
            this.player = RadioPlayer.getInstance(this, playerDependency, playerDataStore, handler, sessionStore, settings, preferenceStore);
        }

        // Posted only after the bus registration and player setup above, so listeners can send
        // commands straight away.
        this.eventBus.post(new ServiceStartedEvent());

        // Hand the start intent to the media session
        if (RadioApplication.instance.getMediaSession() != null) {
            // Lets the media session act on media button intents that started the service.
            MediaButtonReceiver.handleIntent(RadioApplication.instance.getMediaSession(), intent);
        }

        // Both extras default to false, so a start without AUTOPLAY only sets up the service and
        // loads no channel.
        autoplay = intent.getBooleanExtra("AUTOPLAY", false);
        startPaused = intent.getBooleanExtra("STARTPAUSED", false);

        Timber.i("Autoplay is: %b", autoplay);
        int channelIndex = RadioApplication.instance.currentIndex;

        if (autoplay) {
            // Load last played channel if option enabled

            if (settings.preferences.getBoolean("play_last_station", true)) {
                // The saved id is written by loadChannel while casting; indexOfChannel maps it to
                // a position in the current list.
                String channelId = settings.channelPreferences.getString("CHANNELID", null);
                channelIndex = RadioApplication.instance.indexOfChannel(channelId);
            }

            if (!startPaused) {
                // Foreground comes first so the service is already promoted when loading begins.
                startForegroundNotification();
                loadChannel(channelIndex, true);
                eventBus.post(new CurrentlyPlayingEvent(channelIndex));
            } else {
                // The paused start posts STOP to its own main-thread handler and still publishes
                // the chosen channel, so the dash shows it without playing.
                eventBus.post(new PlayerCommandEvent(PlayerCommand.STOP));
                RadioApplication.instance.currentIndex = channelIndex;
                updateMediaSession();
            }
        }
        // NOT_STICKY on every path, so the system never restarts the service by itself.
        return START_NOT_STICKY;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlayerCommandEvent event) {

        // For LOAD and FORCERELOAD, seekPosition carries the channel index, not a position in a
        // stream.
        Timber.i("Received command event %s for channel %d", event.command.toString(), event.seekPosition);

        if (this.player == null) {
            Timber.i("Player is NULL, cannot execute command");
            return;
        }

        switch (event.command) {
            case LOAD:
                Channel activeChannel = this.player.channel;
                List<Channel> channelList = RadioApplication.instance.channelList;
                // An index past the end is ignored. For a valid index, currentIndex moves even
                // when the channel is already playing, so the selection still updates before the
                // reload is skipped.
                if (channelList.size() > event.seekPosition) {
                    Channel channel = channelList.get(event.seekPosition);
                    RadioApplication.instance.currentIndex = event.seekPosition;
                    // Don't reload if the channel is already active
                    if (activeChannel != null && activeChannel.channelId.equals(channel.channelId)) {
                        Timber.i("Attempting to reload channel, aborting");
                        return;
                    }

                    loadChannel(event.seekPosition, event.notifyListeners);
                }
                break;

            case PLAY:
                if (this.remoteSession != null) {
                    g.e.b.b.d.g.c_2 castSession = this.remoteSession.sessionManager.c();
                    if (castSession != null) {
                        castSession.d().n();
                    }
                } else {
                    if (this.player.channel != null) {
                        // Resumes by replaying the current channel with the quality chosen at its
                        // last load, then calls p(true).
                        this.player.play(this.player.channel, this.player.useBestStream);
                    }
                    this.player.player.p(true);
                }
                break;

            case PAUSE:
                if (this.remoteSession != null) {
                    // While casting, pause ends the cast instead of pausing it.
                    this.remoteSession.stopCasting();
                } else {
                    this.player.player.p(false);
                }
                break;

            case STOP:
                Timber.i("stopping service foreground");
                stopForeground(true);
                // Clearing the flag lets the next player state with ordinal 1 start the foreground
                // notification again.
                foregroundStarted = false;
                if (this.remoteSession != null) {
                    this.remoteSession.stopCasting();
                } else {
                    this.player.stop();
                }
                break;

            case FORCERELOAD:
                Timber.d("Force reload channel list.");
                final int channelIndex = event.seekPosition;
                // The reload is re-posted as LOAD, so the same-channel check in LOAD still
                // applies.
                EventBus.getDefault().post(new PlayerCommandEvent(PlayerCommand.LOAD, channelIndex));
                EventBus.getDefault().post(new CurrentlyPlayingEvent(channelIndex));
                break;

            case NEXT:
                // The next index is whatever selectNextChannel leaves in currentIndex. It is
                // loaded and announced with notifyListeners true.
                RadioApplication.instance.selectNextChannel();
                int currentIndex = RadioApplication.instance.currentIndex;
                loadChannel(currentIndex, true);
                eventBus.post(new CurrentlyPlayingEvent(currentIndex));
                break;

            case PREVIOUS:
                RadioApplication.instance.selectPreviousChannel();
                int curIndex = RadioApplication.instance.currentIndex;
                loadChannel(curIndex, true);
                eventBus.post(new CurrentlyPlayingEvent(curIndex));
                break;

            case DESTROY:
                // Will release the player object - not the same as stopping playback
                this.player.release();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChannelListUpdatedEvent event) {
        // Re-reads the list so that later index lookups and the loop in the MediaInfoEvent handler
        // use the new list.
        channels = RadioApplication.instance.channelList;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PowerStateEvent event) {
        RadioApplication.instance.isPluggedIn = event.powerOn;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(SleepTimerEvent event) {
        // The value is stored exactly as received and compared with the wall clock in
        // onPlayerEvent; zero turns the timer off.
        sleepTimerEndMillis = event.durationMillis;
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(MediaInfoImageEvent event) {
        // Update the song image of the current channel
        Timber.i("Itunes artwork received: %s", event.mediaTitle);

        // Return if album covers can't be loaded
        if (!settings.canLoadAlbumCovers()) {
            return;
        }

        final Channel nowPlaying = RadioApplication.instance.getCurrentChannel();
        if (nowPlaying == null) {
            return;
        }

        // A null image URL falls back to the channel logo URL. If both are null, the previous
        // image URL stays.
        if (event.mediaTitle != null) {
            nowPlaying.nowPlayingImageUrl = event.mediaTitle;
        } else if (nowPlaying.logoUrl != null) {
            // Reset to default logo if image is not found
            nowPlaying.nowPlayingImageUrl = nowPlaying.logoUrl;
        }

        RequestManager requestManager = Glide.with(this);
        DrawableTypeRequest<String> drawableRequest = requestManager.load(nowPlaying.nowPlayingImageUrl);
        BitmapTypeRequest<String> bitmapRequest = drawableRequest.asBitmap();
        bitmapRequest.diskCacheStrategy(DiskCacheStrategy.SOURCE);
        bitmapRequest.into(new SimpleTarget<Bitmap>(300, 300) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                Bitmap loadedImage = (Bitmap) resource;
                nowPlaying.channelLogo = loadedImage;
                refreshMediaSession(PlayerService.this);

            }
        });
        // The session is published at once with the new URL. The bitmap arrives later through the
        // Glide target, which publishes again with it, at up to 300 by 300 and with the source
        // data cached on disk.
        updateMediaSession();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(MediaInfoEvent event) {
        for (Channel channel : channels) {
            // The event's mediaArtist holds the channel id. Only the first matching channel is
            // updated, even when it is not the one currently playing.
            if (channel.channelId.equals(event.mediaArtist)) {
                channel.currentMediaTitle = event.mediaTitle;
                updateMediaSession();
                notificationHelper.updateNotification(channel.channelName, channel.currentMediaTitle, foregroundStarted);
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RemoteSessionStartedEvent event) {
        //Enter here when a remote session starts
        remoteSession = event.session;

        // Always stop local playback when casting is started
        if (this.player != null) {
            // Local playback stops before the cast begins, so the two never play at once.
            player.stop();
        }

        Channel channel = RadioApplication.instance.getCurrentChannel();
        remoteSession.cast(channel);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(RemoteSessionEndedEvent event) {
        //Enter here when a remote session ends
        remoteSession = null;
        // Always start stream after cast media has ended
        loadChannel(RadioApplication.instance.currentIndex, true);
        if (this.player.channel != null) {
            this.player.play(this.player.channel, this.player.useBestStream);
        }
        this.player.player.p(true);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(BitRateUpdatedEvent event) {
        // Set bit rate info string and update mediaSession
        bitrateText = String.format(this.getString(R.string.car_dash_bitrate),
                event.bitRate, event.sampleRate);
        updateMediaSession();
    }

    /**
     * Receives notification actions. The "command" extra is 1 for terminate, 2 for previous and 3
     * for next, and a missing extra reads as 0 and is only logged.
     */
    public static class switchButtonListener extends BroadcastReceiver {
        public switchButtonListener() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {

            int requestCode = intent.getIntExtra("command", 0);

            Timber.i("Notification action request code is %d", requestCode);

            switch (requestCode) {

                case 1:
                    Timber.i("Stop from notification received");
                    EventBus.getDefault().post(new TerminateServiceEvent());
                    break;
                case 2:
                    Timber.i("Previous from notification received");

                    // Previous and next work only when the application is initialized; otherwise
                    // the pro-version string is handed to t42.i0. LOAD is posted before
                    // CurrentlyPlayingEvent, with the index left by the selection call.
                    if (RadioApplication.instance.initialized) {
                        RadioApplication.instance.selectPreviousChannel();
                        int previousIndex = RadioApplication.instance.currentIndex;
                        EventBus.getDefault().post(new PlayerCommandEvent(PlayerCommand.LOAD, previousIndex));
                        EventBus.getDefault().post(new CurrentlyPlayingEvent(previousIndex));
                    } else {
                        t42.i0(context, MessageLevel.Info, context.getString(R.string.feature_requires_pro_version), Toast.LENGTH_LONG);
                    }

                    break;
                case 3:

                    Timber.i("Next from notification received");

                    if (RadioApplication.instance.initialized) {
                        RadioApplication.instance.selectNextChannel();
                        int nextIndex = RadioApplication.instance.currentIndex;
                        EventBus.getDefault().post(new PlayerCommandEvent(PlayerCommand.LOAD, nextIndex));
                        EventBus.getDefault().post(new CurrentlyPlayingEvent(nextIndex));
                    } else {
                        t42.i0(context, MessageLevel.Info, context.getString(R.string.feature_requires_pro_version), Toast.LENGTH_LONG);
                    }

                    break;
                default:
                    Timber.i("Unknown command received");
                    break;
            }
        }
    }

    /**
     * Static entry point used by the Glide target in the artwork handler to republish the session
     * once the bitmap has loaded.
     */
    public static void refreshMediaSession(PlayerService service) {

        service.updateMediaSession();
    }
}
