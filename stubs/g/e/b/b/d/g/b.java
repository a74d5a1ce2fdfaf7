// Stands in for Cast's CastContext. Made on first use for the application: reads the options from
// the OptionsProvider class the manifest names, and holds the session manager b().
package g.e.b.b.d.g;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;

public class b {

    public static final String OPTIONS_PROVIDER_KEY = "com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME";

    private static b instance;

    public final Context context;
    public final CastOptions options;
    private final r_2 sessionManager = new r_2();

    private b(Context context, CastOptions options) {
        this.context = context;
        this.options = options;
    }

    /** getSharedInstance: the context of this application (a new one when the application changes). */
    public static synchronized b e(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            try {
                String providerName = application.getPackageManager()
                        .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA)
                        .metaData.getString(OPTIONS_PROVIDER_KEY);
                OptionsProvider provider = (OptionsProvider) Class.forName(providerName).newInstance();
                instance = new b(application, provider.getCastOptions(application));
            } catch (Exception e) {
                throw new IllegalStateException("Failed to initialize CastContext.", e);
            }
        }
        return instance;
    }

    public r_2 b() {
        return sessionManager;
    }
}
