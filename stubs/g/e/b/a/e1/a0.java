// Stands in for ExoPlayer's Util: the user agent (H), the looper to use (y), a clamp (m) and the
// device info (e).
package g.e.b.a.e1;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;

public final class a0 {
    public static final String e =
            Build.DEVICE + ", " + Build.MODEL + ", " + Build.MANUFACTURER + ", " + Build.VERSION.SDK_INT;

    public static String H(Context context, String applicationName) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE
                + ") ExoPlayerLib/2.11.0";
    }

    public static Looper y() {
        Looper looper = Looper.myLooper();
        return looper != null ? looper : Looper.getMainLooper();
    }

    public static float m(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }
}
