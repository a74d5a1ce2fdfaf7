/*
 * Base activity that takes the settings store and palette cache from the application component
 * when it is constructed. It can pin the screen orientation, switches the keep-screen-on flag, and
 * tints the action bar. The pinned rotation is kept in static fields, so the rotation seen by the
 * first activity created with the setting on is reused by every later one in the process. The
 * screen-on state is applied on each resume from the application's plug state, and again for each
 * PowerStateEvent delivered to onEvent on the main thread.
 */
package app.radio.core;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Surface;
import android.view.WindowManager;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.navigation.NavigationView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.peltanor.radio.RadioApplication;
import org.peltanor.radio.events.PowerStateEvent;
import org.peltanor.radio.model.ScreenWakeState;

import app.radio.di.DaggerAppComponent;
import app.ui.PaletteCache;
import timber.log.Timber;

public abstract class BaseActivity extends AppCompatActivity implements NavigationView.a {

    /**
     * These are set on the first onCreate that locks orientation, and nothing in this class resets
     * them.
     */
    public static boolean orientationLocked;
    public static int lockedRotation;
    public PaletteCache colorCache;
    public SettingsStore appPreferences;
    public Context context;

    /**
     * The dependencies are fetched in the constructor, so RadioApplication.instance and its
     * component must already exist before any subclass is instantiated.
     */
    public BaseActivity() {
        final DaggerAppComponent appComponent = (DaggerAppComponent) RadioApplication.instance.getAppComponent();
        appPreferences = appComponent.settingsStoreProvider.get();
        this.colorCache = appComponent.imageCacheProvider.get();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lock orientation
        if (appPreferences.preferences.getBoolean("lock_orientation", true)) {
            // The rotation is captured only once. For example, if the first activity opened at
            // ROTATION_90, every later activity requests LANDSCAPE, even after the device is
            // turned.
            if (!orientationLocked) {
                lockedRotation = getWindowManager().getDefaultDisplay().getRotation();
                orientationLocked = true;
            }
            // A rotation outside these four values leaves the requested orientation unchanged.
            switch (lockedRotation) {
                case Surface.ROTATION_0:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
                case Surface.ROTATION_90:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    break;
                case Surface.ROTATION_180:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    break;
                case Surface.ROTATION_270:
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    break;
            }
        }

        context = this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PowerStateEvent event) {
        applyScreenWakeState(event.powerOn);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On each resume the wake state is applied again using the application's last recorded
        // plug state.
        applyScreenWakeState(RadioApplication.instance.isPluggedIn);
    }

    public void applyScreenWakeState(boolean power) {
        Timber.i("Device charging status is %b", power);
        ScreenWakeState screenWakeState = ScreenWakeState.WHILE_CHARGING;
        // The preference is stored as a string. A missing value defaults to "1", and any value
        // other than "0", "1" or "2" keeps the initial WHILE_CHARGING. For example, "2" maps to
        // ALWAYS.
        switch (appPreferences.preferences.getString("screen_awake", "1")) {
            case "0":
                screenWakeState = ScreenWakeState.NEVER;
                break;
            case "1":
                screenWakeState = ScreenWakeState.WHILE_CHARGING;
                break;
            case "2":
                screenWakeState = ScreenWakeState.ALWAYS;
                break;
        }

        switch (screenWakeState) {
            case NEVER:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                Timber.i("Screen wake state set to never");
                break;
            case WHILE_CHARGING:
                // This is the only mode that depends on power, so the flag is added or cleared on
                // every call.
                if (power) {
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    Timber.i("Screen wake state set to while charging");
                } else {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
                break;
            case ALWAYS:
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                Timber.i("Screen wake state set to always");
                break;
        }
    }

    /**
     * Nothing happens unless a palette colour is already cached for this logo URL.
     */
    public void applyThemeColor(String logoUrl) {
        Integer albumColor = colorCache.paletteCache.get(logoUrl);
        if (albumColor != null) {
            final ActionBar actionBar = getSupportActionBar();
            // Mix in caviar
            Integer caviar = colorCache.colorCache.get(albumColor);
            if (caviar == null) {
                // Fraction 0.97 towards opaque black keeps only 3% of the logo
                // colour. The result is cached per logo colour.
                caviar = (Integer) colorCache.argbEvaluator.evaluate(0.97F, albumColor, Color.BLACK);
                colorCache.colorCache.put(albumColor, caviar);
            }
            // The cached darkened colour becomes a plain ColorDrawable for the action bar
            // background.
            Drawable background = new ColorDrawable(caviar);
            actionBar.setBackgroundDrawable(background);
        }
    }

}
