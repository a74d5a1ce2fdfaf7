/*
 * Keeps the app-wide radio state: the per-country channel list, the current channel index and the
 * list mode (all channels or favorites). It drives playback only by posting PlayerCommandEvent and
 * related events on the injected event bus. Channels are read from a downloaded file with the same
 * name as a bundled asset, falling back to the asset, and cached in allChannels until
 * reloadChannels clears it. onCreate wires everything in order: dependencies, bus registration and
 * the static instance, billing binding, logging, countries, the initial channel list, remote
 * config defaults and fetch, then battery and TV detection. The media session callbacks turn
 * system transport controls into the same bus commands.
 */
package org.peltanor.radio;

import android.app.PendingIntent;
import android.app.UiModeManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;
import com.google.gson.Gson;

import androidx.multidex.MultiDexApplication;

import g.e.b.b.m.c0;
import g.e.b.b.m.d_2;
import g.e.b.b.m.h_2;
import g.e.b.b.m.r_2;
import g.e.c.m.c_2;
import g.e.c.m.l.f_2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.peltanor.radio.events.ChannelListUpdatedEvent;
import org.peltanor.radio.events.ChannelsUpdatedRemotelyEvent;
import org.peltanor.radio.events.CurrentlyPlayingEvent;
import org.peltanor.radio.events.PlayerCommandEvent;
import org.peltanor.radio.events.UserMustSelectCountryEvent;
import org.peltanor.radio.model.Channel;
import org.peltanor.radio.model.ChannelListMode;
import org.peltanor.radio.model.Country;
import org.peltanor.radio.model.FavoriteList;
import org.peltanor.radio.model.PlayerCommand;
import org.peltanor.radio.model.PlayerState;
import org.peltanor.radio.model.PlayerStateSource;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import app.radio.core.PurchaseRestoreTask;
import app.artwork.CountrySelector;
import app.radio.di.AppComponent;
import app.radio.di.AppModule;
import app.radio.di.DaggerAppComponent;
import q.c.a.playback.PlayerStateEvent;
import app.channels.ChannelsUpdater;
import app.channels.CrashlyticsLogTree;
import timber.log.Timber;

public class RadioApplication extends MultiDexApplication {

    /**
     * Set in onCreate right after bus registration and before bindService, so the service
     * connection and media session callbacks can read it.
     */
    public static RadioApplication instance;
    /**
     * The list for the current mode. In ALL mode it is the same object as allChannels; in
     * favorites mode it is a new list built from it.
     */
    public List<Channel> channelList;
    /**
     * Cache of every channel for the selected country. Null means the next loadChannels call reads
     * from storage again.
     */
    public List<Channel> allChannels;
    public FavoriteList _favoriteList;
    public boolean initialized = false;
    public EventBus _eventBus;
    public Gson _gson;
    public AppComponent appComponent;
    public CountrySelector _countrySelector;
    public ChannelsUpdater _channelsUpdater;
    public boolean isPluggedIn;
    public boolean isTelevision;
    /**
     * Position in channelList. It is only wrapped by selectNextChannel and selectPreviousChannel,
     * so readers such as getCurrentChannel must bounds-check it.
     */
    public int currentIndex;
    public c_2 remoteConfig;
    public ChannelListMode channelListMode = ChannelListMode.ALL;
    public MediaSessionCompat mediaSession;

    /**
     * Static and replaced on each connect, then cleared to null on disconnect, so callers must
     * expect null.
     */
    public static IInAppBillingService playerService;
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            playerService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            playerService = IInAppBillingService.Stub.asInterface(service);
            // Runs purchase restore with the fresh binder on every connect, including reconnects
            // after a disconnect.
            PurchaseRestoreTask purchaseRestore = new PurchaseRestoreTask(instance, playerService);
            purchaseRestore.execute();
        }
    };

    /**
     * Reads a JSON array of channels from the app's private files directory. It returns null when
     * the file is missing or any exception occurs, so loadChannels can fall back to the bundled
     * asset.
     */
    public final Channel[] loadDownloadedChannels(String filename) {
        try {
            File downloadedFile = getFileStreamPath(filename);
            if (downloadedFile.exists()) {
                Timber.d("Local file exists " + downloadedFile.getAbsolutePath());
                FileInputStream inputStream = new FileInputStream(downloadedFile);
                Timber.d("Loading channels from " + downloadedFile.getAbsolutePath());
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                // try-with-resources closes the reader, which also closes the wrapped file stream.
                try (BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {
                    return _gson.fromJson(bufferedReader, Channel[].class);
                }
            }
        } catch (Exception ex) {
            Timber.d("Failed to load downloaded channel list");
        }

        return null;
    }

    /**
     * Reads the same file name from the APK assets. It returns null on any failure.
     */
    public final Channel[] loadBundledChannels(String filename) {
        try {
            InputStream inputStream = getAssets().open(filename);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            Channel[] channel = _gson.fromJson(bufferedReader, Channel[].class);
            bufferedReader.close();
            return channel;
        } catch (Exception ex) {
            Timber.d("Failed to load static channel list");
        }

        return null;
    }

    /**
     * Clears the cache so the list is re-read from storage, for example after a remote update has
     * replaced the downloaded file. It then stops the player, announces the new list, and
     * force-reloads at the old index if it still fits, otherwise at 0. Example: currentIndex 12
     * with a new list of 10 reloads index 0. currentIndex itself is not changed here.
     */
    public void reloadChannels() {

        Country selectedCountry = _countrySelector.getSelectedCountry();
        allChannels = null;
        channelList = loadChannels(selectedCountry.file, channelListMode);

        //Reload player
        _eventBus.post(new PlayerCommandEvent(PlayerCommand.STOP));
        _eventBus.post(new ChannelListUpdatedEvent());
        int index;
        if (currentIndex < channelList.size())
            index = currentIndex;
        else
            index = 0;
        _eventBus.post(new PlayerCommandEvent(PlayerCommand.FORCERELOAD, index));
    }

    public AppComponent getAppComponent() {

        // Lazy and unsynchronized. onCreate is the first caller and creates the component.
        if (this.appComponent == null) {
            AppModule appModule = new AppModule(this);
            this.appComponent = new DaggerAppComponent(appModule);
        }

        return this.appComponent;
    }

    /**
     * Linear scan by exact id. A null or empty id, an id that is not found, and the first channel
     * all give 0, so the result alone cannot show whether a match was found.
     */
    public int indexOfChannel(String channelId) {
        if (channelId == null || channelId.isEmpty())
            return 0;

        int index = 0;
        for (Channel channel : channelList) {
            if (channel.channelId.equals(channelId))
                return index;
            index++;
        }

        return 0;
    }

    public Channel getCurrentChannel() {
        // Returns null instead of throwing when currentIndex is negative or past the end, for
        // example after the list shrinks.
        if (channelList.size() > currentIndex && currentIndex >= 0) {
            return channelList.get(currentIndex);
        } else {
            return null;
        }
    }

    /**
     * Synchronized so concurrent first calls create only one session. The callbacks never touch a
     * player directly; each posts bus commands that the player side consumes.
     */
    public synchronized MediaSessionCompat getMediaSession() {
        if (mediaSession == null) {
            Timber.i("Initializing media session");
            mediaSession = new MediaSessionCompat(this, this.getPackageName());

            //Configure media session
            mediaSession.setCallback(new MediaSessionCompat.Callback() {

                @Override
                public void onPlayFromSearch(String query, Bundle extras) {
                    //Reset to the full list, search works on all channels
                    updateChannelListMode(ChannelListMode.ALL, false);

                    if (!query.isEmpty()) {
                        //Find channel that matches query
                        Timber.i("Searching for channel %s", query);
                        Boolean handled = false;
                        List<Channel> channelList = RadioApplication.instance.channelList;
                        for (int i = 0; i < channelList.size(); i++) {
                            Channel channel = channelList.get(i);
                            // Case-insensitive substring match where the first channel in list
                            // order wins. Example: query "jazz" matches "Smooth Jazz FM", and at
                            // index i the code posts LOAD i and then PLAY.
                            if (channel.channelName.toLowerCase().contains(query.toLowerCase())) {
                                Timber.i("Matching channel %s, will play", channel.channelName);
                                handled = true;
                                //Play search result
                                _eventBus.post(new PlayerCommandEvent(PlayerCommand.LOAD, i));
                                _eventBus.post(new PlayerCommandEvent(PlayerCommand.PLAY));

                                break;
                            }
                        }

                        //Not found
                        if (!handled) {
                            String message = String.format(getString(R.string.voice_search_channel_not_found), query);
                            // A miss is reported as a local ERROR player state carrying the
                            // formatted message, not as a command.
                            _eventBus.post(new PlayerStateEvent(PlayerState.ERROR, PlayerStateSource.LOCAL, message));
                        }
                    } else {
                        //No seach term, just play something
                        Timber.i("Search query is empty, will play channel with index 0");
                        _eventBus.post(new PlayerCommandEvent(PlayerCommand.LOAD, 0));
                        _eventBus.post(new PlayerCommandEvent(PlayerCommand.PLAY));
                    }
                }

                @Override
                public void onPlayFromMediaId(String mediaId, Bundle extras) {
                    Timber.i("Media session callback to play channel id: %s", mediaId);
                    List<Channel> channelList = RadioApplication.instance.channelList;
                    for (int i = 0; i < channelList.size(); i++) {
                        Channel channel = channelList.get(i);
                        // Exact id match. An unknown id posts nothing, so playback stays
                        // unchanged.
                        if (channel.channelId.equals(mediaId)) {
                            Timber.i("Channel with id %s resolved to %s", mediaId, channel.channelName);

                            //Play resolved channel
                            _eventBus.post(new PlayerCommandEvent(PlayerCommand.LOAD, i));
                            _eventBus.post(new PlayerCommandEvent(PlayerCommand.PLAY));
                            break;
                        }
                    }
                }

                @Override
                public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
                    // Super dispatches the key to the transport callbacks below; its return value
                    // is discarded and false is always reported.
                    super.onMediaButtonEvent(mediaButtonEvent);
                    return false;
                }

                @Override
                public void onPlay() {
                    super.onPlay();

                    int currentIndex = RadioApplication.instance.currentIndex;
                    // Reloads the current index before playing, so play after a list change uses
                    // whatever channel that index now points to.
                    _eventBus.post(new PlayerCommandEvent(PlayerCommand.LOAD, currentIndex));
                    _eventBus.post(new PlayerCommandEvent(PlayerCommand.PLAY));
                    Timber.i("Media button: play");
                }

                @Override
                public void onSkipToNext() {
                    super.onSkipToNext();

                    // Skipping only loads the new channel and announces the selection to the UI;
                    // it posts no PLAY command.
                    selectNextChannel();
                    int selection = RadioApplication.instance.currentIndex;
                    _eventBus.post(new PlayerCommandEvent(PlayerCommand.LOAD, selection));
                    _eventBus.post(new CurrentlyPlayingEvent(selection));
                    Timber.i("Media button: next");
                }

                @Override
                public void onSkipToPrevious() {
                    super.onSkipToPrevious();

                    selectPreviousChannel();
                    int selection = RadioApplication.instance.currentIndex;
                    _eventBus.post(new PlayerCommandEvent(PlayerCommand.LOAD, selection));
                    _eventBus.post(new CurrentlyPlayingEvent(selection));
                    Timber.i("Media button: previous");
                }

                @Override
                public void onStop() {
                    super.onStop();

                    // Stop is mapped to the same PAUSE command as pause.
                    _eventBus.post(new PlayerCommandEvent(PlayerCommand.PAUSE));
                    Timber.i("Media button: stop");
                }

                @Override
                public void onPause() {
                    super.onPause();

                    _eventBus.post(new PlayerCommandEvent(PlayerCommand.PAUSE));
                    Timber.i("Media button: pause");
                }
            });
            // Without these flags the session would not receive media buttons or transport
            // controls.
            mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

            // These are the actions advertised to controllers; search and media-id play map to the
            // callbacks above.
            long actions = PlaybackStateCompat.ACTION_PLAY
                    | PlaybackStateCompat.ACTION_PLAY_PAUSE
                    | PlaybackStateCompat.ACTION_STOP
                    | PlaybackStateCompat.ACTION_PAUSE
                    | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                    | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                    | PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID
                    | PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH;
            PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder()
                    .setActions(actions)
                    .setState(PlaybackStateCompat.STATE_NONE, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 0);
            mediaSession.setPlaybackState(stateBuilder.build());
            mediaSession.setActive(true);

            //Set session activity (intent to open app
            Context context = getApplicationContext();
            Intent sessionIntent;
            // isTelevision is read once, when the session is first created. onCreate sets it last,
            // so this relies on the session being created after onCreate.
            if (isTelevision)
                sessionIntent = new Intent(context, TVPlaybackActivity.class);
            else
                sessionIntent = new Intent(context, MainActivity.class);
            // Request code 99 with FLAG_UPDATE_CURRENT reuses one pending intent and refreshes its
            // extras.
            PendingIntent sessionActivityPIntent = PendingIntent.getActivity(context, 99, sessionIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            mediaSession.setSessionActivity(sessionActivityPIntent);
        }

        return mediaSession;
    }

    /**
     * Loads the channels once into allChannels, trying the downloaded file and then the bundled
     * asset. If both return null, reading channel.length throws, the catch returns an empty list,
     * and allChannels stays null so the next call retries.
     */
    public final List<Channel> loadChannels(String filename, ChannelListMode mode) {
        try {
            //Get all channels and cache if needed
            if (allChannels == null) {
                long start = System.currentTimeMillis();
                Channel[] channel = loadDownloadedChannels(filename);
                if (channel == null || channel.length == 0) channel = loadBundledChannels(filename);
                long end = System.currentTimeMillis();
                Timber.i("Loaded %d channels in %dms", channel.length, (end - start));
                // The array is copied into an ArrayList so the cached list is independently
                // resizable.
                allChannels = new ArrayList<>(Arrays.asList(channel));
            }

            if (mode == ChannelListMode.ALL)
                return allChannels;
            else {
                // Favorites keep the order of the favorite ids, not the channel order, and ids
                // with no matching channel are dropped. Example: favorites [b, a] over channels
                // [a, b, c] gives [b, a].
                List<String> favIds = _favoriteList.getFavoriteIds();

                ArrayList<Channel> favChannels = new ArrayList<>(favIds.size());
                for (String id : favIds) {
                    for (Channel c : allChannels) {
                        if (c.channelId.equals(id)) {
                            favChannels.add(c);
                            break;
                        }
                    }
                }
                return favChannels;
            }
        } catch (Exception ex) {
            Timber.e("Failed to load channels");
            return new ArrayList<>();
        }
    }

    /**
     * Wraps past the end. Example: size 5 goes 4 → 5 → 0. With an empty list the index ends at 0.
     */
    public void selectNextChannel() {
        int selectedIndex = ++currentIndex;
        if (selectedIndex >= channelList.size()) {
            currentIndex = 0;
        }
    }

    /**
     * Wraps below zero. Example: size 5 goes 0 → -1 → 4. With an empty list the index ends at -1.
     */
    public void selectPreviousChannel() {
        int selectedIndex = --currentIndex;
        if (selectedIndex < 0) {
            currentIndex = channelList.size() - 1;
        }
    }

    public void updateChannelListMode(ChannelListMode mode, boolean startPlayingFirstChannel) {
        // Reloads only on first use or when the mode changes, so repeated calls with the same mode
        // post nothing. Reuses the cached allChannels.
        if (channelList == null || channelListMode != mode) {
            channelListMode = mode;

            Country selectedCountry = _countrySelector.getSelectedCountry();
            // With no selected country the mode is still stored but the list is left as it was.
            if (selectedCountry != null) {
                channelList = loadChannels(selectedCountry.file, channelListMode);
                _eventBus.post(new ChannelListUpdatedEvent());

                if (startPlayingFirstChannel) {
                    // Loads index 0 with the extra false argument and announces 0. currentIndex is
                    // left unchanged.
                    _eventBus.post(new PlayerCommandEvent(PlayerCommand.LOAD, 0, false));
                    _eventBus.post(new CurrentlyPlayingEvent(0));
                }
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //Init and inject dependencies
        DaggerAppComponent diComponent = (DaggerAppComponent) getAppComponent();
        _countrySelector = diComponent.countryRepositoryProvider.get();
        _eventBus = diComponent.eventBusProvider.get();
        _channelsUpdater = diComponent.settingsProvider.get();
        _gson = diComponent.gsonProvider.get();
        _favoriteList = diComponent.favoriteListProvider.get();

        // Registering here lets onEvent receive remote channel updates for the whole life of the
        // process.
        _eventBus.register(this);
        instance = this;

        //Connect to billing service
        Timber.i("Attempting to bind to billingservice");
        // Binds by action and package. onServiceConnected later runs the purchase restore.
        Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
        serviceIntent.setPackage("com.android.vending");
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);

        //Init crash reporting
        CrashlyticsLogTree logTree = new CrashlyticsLogTree();
        // A freshly constructed tree can never be the same object as TREE_OF_SOULS, so this check
        // cannot throw here.
        if (logTree == Timber.TREE_OF_SOULS) {
            throw new IllegalArgumentException("Cannot plant Timber into itself.");
        }
        // Adding the tree and rebuilding Timber.forestAsArray from Timber.FOREST under the same lock keeps the two
        // in step.
        synchronized (Timber.FOREST) {
            Timber.FOREST.add(logTree);
            Timber.forestAsArray = Timber.FOREST.toArray(new Timber.Tree[Timber.FOREST.size()]);
        }

        //Load countries
        CountrySelector countrySelector = _countrySelector;
        try {
            InputStream countriesStream = countrySelector.context.getAssets().open("countries.json");
            InputStreamReader countriesStreamReader = new InputStreamReader(countriesStream);
            BufferedReader countriesReader = new BufferedReader(countriesStreamReader);
            // Countries come from the bundled asset every start. If parsing fails, countries keeps
            // its previous value and no UserMustSelectCountryEvent is posted.
            countrySelector.countries = Arrays.asList(countrySelector.gson.fromJson(countriesReader, Country[].class));
            countriesReader.close();
            // A single-country build selects it automatically, so the user is never asked.
            if (countrySelector.countries.size() == 1) {
                countrySelector.selectCountry(0);
            }
            if (countrySelector.getSelectedCountry() == null) {
                // Posted sticky on the default bus, not the injected one, so screens that register
                // later still learn whether a country must be chosen.
                EventBus.getDefault().postSticky(new UserMustSelectCountryEvent(Boolean.TRUE));
            } else {
                EventBus.getDefault().postSticky(new UserMustSelectCountryEvent(Boolean.FALSE));
            }
        } catch (Exception ex) {
            Timber.d("Failed to load countries");
        }

        Country selectedCountry;
        // Without a stored selection it falls back to the device country index. That country is
        // used for the channel list but is not saved as selected.
        if (_countrySelector.getSelectedCountry() != null)
            selectedCountry = _countrySelector.getSelectedCountry();
        else
            selectedCountry = _countrySelector.countries.get(_countrySelector.getDeviceCountryIndex());

        if (selectedCountry != null)
            channelList = loadChannels(selectedCountry.file, ChannelListMode.ALL);

        //Setup remote config
        remoteConfig = c_2.a();
        c_2 config = remoteConfig;

        //Read default values from the xml resource
        Context configContext = config.a;
        HashMap<String, String> defaults = new HashMap<>();
        try {
            Resources resources = configContext.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlResourceParser xml = resources.getXml(R.xml.remote_config_defaults);
                String tagName = null;
                String key = null;
                String value = null;
                // A small state machine: START_TAG records the tag, TEXT is stored as key or value
                // according to that tag, and END_TAG of entry commits the pair. Example:
                // <entry><key>k</key><value>v</value></entry> adds k → v.
                for (int eventType = xml.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tagName = xml.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xml.getName().equals("entry")) {
                            // An entry missing its key or value is logged and skipped. A repeated
                            // key overwrites the earlier value in the HashMap.
                            if (key != null && value != null) {
                                defaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            key = null;
                            value = null;
                        }
                        // Clearing on every end tag makes text that follows a closing tag be
                        // ignored.
                        tagName = null;
                    } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                        switch (tagName) {
                            case "key":
                                key = xml.getText();
                                break;
                            case "value":
                                value = xml.getText();
                                break;
                            default:
                                Log.w("FirebaseRemoteConfig",
                                        "Encountered an unexpected tag while parsing the defaults XML.");
                                break;
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException ex) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", ex);
        }

        try {
            f_2.b containerBuilder = f_2.b();
            // The map is wrapped as a JSONObject and passed on as a container. A JSONException
            // logs and leaves no defaults set.
            containerBuilder.a = new JSONObject(defaults);
            f_2 defaultsContainer = containerBuilder.a();
            config.f.h(defaultsContainer);
        } catch (JSONException ex) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", ex);
        }

        //Fetch remote config
        g.e.c.m.l.j_2 fetchHandler = remoteConfig.g_3;
        fetchHandler.h.a.getBoolean("is_developer_mode_enabled", false);
        h_2 fetchTask = fetchHandler.f.b().e(fetchHandler.c, task -> g.e.c.m.l.j_2.b(fetchHandler, 0L, task));
        h_2 fetchResultTask = ((c0) fetchTask).j(g.e.b.b.m.j_2.a, g.e.c.m.b.a);

        g.e.b.b.m.c_2<Void> completeListener = new g.e.b.b.m.c_2<Void>() {

            public void checkForChannelUpdate() {
                // An empty URL under this key means no remote channel update is attempted.
                String remoteChannelsJsonUrl = remoteConfig.c("channel_update_site1");
                if (!remoteChannelsJsonUrl.equals("")) {
                    try {
                        Uri.parse(remoteChannelsJsonUrl);
                        // Any exception from parsing or from the ETag check is only logged, so a
                        // bad URL never stops startup.
                        _channelsUpdater.checkEtag(remoteChannelsJsonUrl, _countrySelector.getSelectedCountry());
                    } catch (Exception ex) {
                        Timber.e("Failed to parse remote channel update url");
                    }
                }
            }

            @Override
            public void b(h_2<Void> task) {
                // Only a successful fetch leads to activation and the channel-update check. A
                // failed fetch reaches failureListener, which only logs.
                if (task.i()) {
                    Timber.i("Remote config fetched successfully");

                    //Activate fetched config if it differs from the active one
                    c_2 currentConfig = remoteConfig;
                    f_2 fetchedContainer = currentConfig.d.c();
                    if (fetchedContainer != null) {
                        f_2 activeContainer = currentConfig.e.c();
                        // The fetched container is activated only when none is active or its c
                        // field differs from the active one, which avoids redundant activation.
                        if (activeContainer == null || !fetchedContainer.c.equals(activeContainer.c)) {
                            currentConfig.e.h(fetchedContainer).c(currentConfig.c, new g.e.c.m.a(currentConfig));
                        }
                    }
                    // new Handler() binds to the looper of the thread running this callback. The
                    // channel check runs 5000 ms later on that thread.
                    new Handler().postDelayed(this::checkForChannelUpdate, 5000L);
                }
            }
        };
        c0 fetchResult = (c0) fetchResultTask;
        Executor executor = g.e.b.b.m.j_2.a;
        fetchResult.b.b(new r_2<>(executor, completeListener));
        fetchResult.n();
        d_2 failureListener = new d_2() {
            @Override
            public void d(Exception e) {
                Timber.e("Failed to fetch remote config.");
            }
        };
        fetchResult.b(g.e.b.b.m.j_2.a, failureListener);

        //Figure out if device is plugged in
        Intent batteryIntent = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int chargePlug = batteryIntent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        // Only AC and USB count as plugged in, so wireless charging and the -1 default give false.
        instance.isPluggedIn = chargePlug == BatteryManager.BATTERY_PLUGGED_AC || chargePlug == BatteryManager.BATTERY_PLUGGED_USB;

        //Figure out if we are on a TV device
        UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
        // Checked once at startup. getMediaSession reads the result when it first builds the
        // session intent.
        if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION)
            isTelevision = true;
    }

    /**
     * Delivered on the main thread, so the reload and the events it posts start there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChannelsUpdatedRemotelyEvent event) {
        reloadChannels();
    }
}
