/*
 * Sends each Timber log line both to the Crashlytics log and to logcat, and throws when
 * Crashlytics has not yet been set up.
 */
package app.channels;

import android.util.Log;
import com.crashlytics.android.Crashlytics;

import timber.log.Timber;
import io.fabric.sdk.android.Fabric;

public class CrashlyticsLogTree extends Timber.Tree {

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        if (Crashlytics.getInstance() == null) {
            throw new IllegalStateException("Crashlytics must be initialized by calling Fabric.with(Context) prior to calling Crashlytics.getInstance()");
        }
        Crashlytics.getInstance().core.log(priority, tag, message);
        // The message is also always printed to logcat
        Fabric.getLogger();
        // Prefixing "" turns a null tag or message into the string "null", so Log.println never
        // receives null.
        Log.println(priority, "" + tag, "" + message);
    }
}
