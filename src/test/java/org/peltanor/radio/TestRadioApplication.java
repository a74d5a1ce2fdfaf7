package org.peltanor.radio;

import static org.robolectric.Shadows.shadowOf;

import android.app.UiModeManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.os.BatteryManager;

import com.android.vending.billing.InAppBillingService;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

import app.player.RadioPlayer;

/**
 * The host's part: Robolectric uses this in place of RadioApplication and lets it do what a
 * device has done before the app's own onCreate runs.
 */
public class TestRadioApplication extends RadioApplication {

    /**
     * Each test is a new process on a device: no default EventBus and no player yet. A device
     * creates manifest receivers only for a broadcast, after onCreate has set instance; Robolectric
     * creates them before onCreate, so instance is set as early as that.
     */
    public TestRadioApplication() throws ReflectiveOperationException {
        Field defaultBus = EventBus.class.getDeclaredField("defaultInstance");
        defaultBus.setAccessible(true);
        defaultBus.set(null, null);
        RadioPlayer.instance = null;
        instance = this;
    }

    @Override
    public void onCreate() {
        // The battery's sticky broadcast, unplugged.
        sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_PLUGGED, 0));
        // Play services are installed.
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(getPackageManager()).installPackage(playServices);
        // The Play Store answers the billing intent with its service (the unpaid stand-in).
        Intent billing = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(billing,
                new ComponentName("com.android.vending", InAppBillingService.class.getName()),
                new InAppBillingService().onBind(billing));
        // A TV when the start asks for one, or the test's qualifiers say so.
        if ("tv".equals(System.getProperty("start"))
                || (getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION) {
            shadowOf(getSystemService(UiModeManager.class)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION);
        }
        super.onCreate();
    }
}
