package org.peltanor.radio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.peltanor.radio.model.Country;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

import app.player.RadioPlayer;
import app.radio.di.DaggerAppComponent;
import station.Station;

/**
 * Starts the phone app (-Dstart=phone, SplashActivity) or the TV app (-Dstart=tv, TVSplashActivity)
 * as the launcher would, with the station stand-in on this machine pointed to by the app's own
 * settings. It follows the activities and the service the app starts, clicks the views named in
 * -Dpress (id names, comma separated) in order, then prints the visible screen and writes a
 * screenshot to target/start-&lt;start&gt;.png.
 *
 *     mvn -B -q test -Dtest=Start -Dstart=phone -Dpress=avcontrol_play
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    final List<ActivityController<?>> activities = new ArrayList<>();
    final List<ServiceController<?>> services = new ArrayList<>();

    @Test
    public void start() throws Exception {
        String start = System.getProperty("start", "phone");
        Station station = new Station();
        RadioApplication app = RadioApplication.instance;

        // The app's own settings name the station: the downloaded channel files, the remote
        // config's update site and the artwork search.
        for (Country country : app._countrySelector.countries) {
            try (FileOutputStream out = app.openFileOutput(country.file, 0)) {
                out.write(station.channelFile().getBytes("UTF-8"));
            }
            app._channelsUpdater.saveEtag(station.etag(), country);
        }
        g.e.c.m.l.j_2.setServerValues(Collections.singletonMap("channel_update_site1", station.url("/channels/")));
        ((DaggerAppComponent) app.getAppComponent()).defaultStoreProvider.get().searchUrl = station.url("/search");
        if (start.equals("phone")) {
            // A phone with its country set reads the downloaded file as after an update.
            app._countrySelector.selectCountry(app._countrySelector.getDeviceCountryIndex());
            app.reloadChannels();
        }

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(start.equals("tv") ? Intent.CATEGORY_LEANBACK_LAUNCHER : Intent.CATEGORY_LAUNCHER);
        Class<? extends Activity> launcher = start.equals("tv") ? TVSplashActivity.class : SplashActivity.class;
        activities.add(Robolectric.buildActivity(launcher, launch).setup());
        run(6000);
        for (String name : System.getProperty("press", "").split(",")) {
            if (name.isEmpty()) continue;
            View view = top().findViewById(app.getResources().getIdentifier(name, "id", app.getPackageName()));
            System.out.println("press " + name + (view == null ? ": not on the screen" : ""));
            if (view != null) view.performClick();
            run(3000);
        }
        run(6000);

        View root = top().getWindow().getDecorView();
        System.out.println("screen: " + top().getClass().getSimpleName()
                + ", player: " + (RadioPlayer.instance == null ? "none" : RadioPlayer.instance.playerState));
        print(root, "  ");
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-" + start + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
        station.stop();
    }

    Activity top() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) return activity;
        }
        return activities.get(activities.size() - 1).get();
    }

    /** Lets the main looper and the app's threads run for a while, starting what the app starts. */
    void run(long millis) throws Exception {
        ShadowApplication host = shadowOf(RadioApplication.instance);
        for (long waited = 0; waited < millis; waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            for (Intent intent = host.getNextStartedActivity(); intent != null; intent = host.getNextStartedActivity()) {
                System.out.println("activity started: " + intent);
                if (intent.getComponent() == null) continue;
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                activities.add(Robolectric.buildActivity(type, intent).setup());
            }
            for (Intent intent = host.getNextStartedService(); intent != null; intent = host.getNextStartedService()) {
                if (intent.getComponent() == null) continue; // a bound service, such as billing
                System.out.println("service started: " + intent + " " + intent.getExtras());
                if (services.isEmpty()) {
                    services.add(Robolectric.buildService(PlayerService.class, intent).create());
                }
                services.get(0).withIntent(intent).startCommand(0, 1);
            }
        }
    }

    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID && view.getId() > 0) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                // an id of the framework's or a generated one
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof CompoundButton) line.append(((CompoundButton) view).isChecked() ? " checked" : " unchecked");
        if (view instanceof ImageView && view.getContentDescription() != null) line.append(" [").append(view.getContentDescription()).append(']');
        if (view instanceof ProgressBar) line.append(" (busy)");
        if (!view.isEnabled()) line.append(" disabled");
        if (view.isSelected()) line.append(" selected");
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
