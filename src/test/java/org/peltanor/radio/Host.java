package org.peltanor.radio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.peltanor.radio.model.Country;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import app.player.RadioPlayer;
import app.radio.di.DaggerAppComponent;
import station.Station;

/**
 * What the launcher and the system do around the app under Robolectric: the station stand-in on
 * this machine named by the app's own settings, the main looper run in real time, and the
 * activities and the player service the app starts, started in turn.
 */
public class Host {

    public final RadioApplication app = RadioApplication.instance;
    public final Station station = new Station();
    public final List<ActivityController<?>> activities = new ArrayList<>();
    public ServiceController<PlayerService> service;
    /** The internet as the app's check sees it: a listener on port 80 of this machine. */
    public ServerSocket internet;

    /**
     * Each country's downloaded channel file names the station, with the etag it came with; the
     * remote config's update site and the artwork search are the station's. With selectCountry the
     * device's country counts as chosen on an earlier start (the TV's choice, or a service started
     * without the phone's screen) and the list is read again, as after an update.
     */
    public Host(boolean selectCountry) throws IOException {
        internet(true);
        for (Country country : app._countrySelector.countries) {
            try (FileOutputStream out = app.openFileOutput(country.file, 0)) {
                out.write(station.channelFile().getBytes("UTF-8"));
            }
            app._channelsUpdater.saveEtag(station.etag(), country);
        }
        g.e.c.m.l.j_2.setServerValues(Collections.singletonMap("channel_update_site1", station.url("/channels/")));
        ((DaggerAppComponent) app.getAppComponent()).defaultStoreProvider.get().searchUrl = station.url("/search");
        if (selectCountry) {
            app._countrySelector.selectCountry(app._countrySelector.getDeviceCountryIndex());
            app.reloadChannels();
        }
    }

    public <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        activities.add(controller);
        return controller.get();
    }

    /** Opens or closes the listener that answers the app's internet check. */
    public void internet(boolean on) throws IOException {
        if (!on) {
            internet.close();
            return;
        }
        final ServerSocket listener = new ServerSocket();
        listener.setReuseAddress(true);
        listener.bind(new InetSocketAddress("127.0.0.1", 80));
        Thread thread = new Thread(() -> {
            while (!listener.isClosed()) {
                try {
                    listener.accept().close();
                } catch (IOException e) {
                    return;
                }
            }
        }, "internet");
        thread.setDaemon(true);
        thread.start();
        internet = listener;
    }

    /** Ends what this host started: the player service, the station and the internet's listener. */
    public void stop() throws IOException {
        if (service != null && RadioPlayer.instance != null) service.destroy();
        station.stop();
        internet.close();
    }

    /** Picks the country by name in the phone's country dialog, as the user does. */
    public void chooseCountry(String name) throws Exception {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getCount(); i++) {
            if (name.equals(list.getItemAtPosition(i))) list.performItemClick(null, i, i);
        }
        run(300);
    }

    /** The newest activity that is still open. */
    public Activity top() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) return activity;
        }
        return activities.get(activities.size() - 1).get();
    }

    /** Lets the main looper and the app's threads run for a while, starting what the app starts. */
    public void run(long millis) throws Exception {
        ShadowApplication host = shadowOf(app);
        for (long waited = 0; waited < millis; waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            for (Intent intent = host.getNextStartedActivity(); intent != null; intent = host.getNextStartedActivity()) {
                System.out.println("activity started: " + intent);
                if (intent.getComponent() == null) continue;
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                launch(type, intent);
            }
            for (Intent intent = host.getNextStartedService(); intent != null; intent = host.getNextStartedService()) {
                if (intent.getComponent() == null) continue; // a bound service, such as billing
                System.out.println("service started: " + intent + " " + intent.getExtras());
                startService(intent);
            }
        }
    }

    /** Starts the player service with intent, creating it the first time. */
    public PlayerService startService(Intent intent) {
        if (service == null) {
            service = Robolectric.buildService(PlayerService.class, intent).create();
        }
        service.withIntent(intent).startCommand(0, 1);
        return service.get();
    }
}
