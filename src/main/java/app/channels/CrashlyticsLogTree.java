package app.channels;

import android.util.Log;

import timber.log.Timber;
import l.b.a.a.f_2;

/**
 * Forwards each log line to the crash reporter and also to logcat.
 */
public class CrashlyticsLogTree extends Timber.Tree {

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        // Throws when the crash reporter has not been initialized.
        if (g.c.a.a.D() == null) {
            throw new IllegalStateException("Crashlytics must be initialized by calling Fabric.with(Context) prior to calling Crashlytics.getInstance()");
        }
        g.c.a.a.D().h.F(priority, tag, message);
        // The message is also always printed to logcat
        f_2.c();
        // Concatenating with "" turns a null tag or message into "null".
        Log.println(priority, "" + tag, "" + message);
    }
}
