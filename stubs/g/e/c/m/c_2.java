// Stands in for FirebaseRemoteConfig: a() the instance, a its context, f/d/e the defaults, fetched
// and active containers, g_3 the fetch handler, c the executor, c(key) the value of a key.
package g.e.c.m;

import android.app.ActivityThread;
import android.content.Context;

import g.e.c.m.l.ConfigCache;
import g.e.c.m.l.ConfigMetadata;
import g.e.c.m.l.f_2;
import g.e.c.m.l.j_2;

import java.util.concurrent.Executor;

public class c_2 {

    private static c_2 instance;

    public final Context a;
    public final Executor c = g.e.b.b.m.j_2.a;
    public final ConfigCache d = new ConfigCache();
    public final ConfigCache e = new ConfigCache();
    public final ConfigCache f = new ConfigCache();
    public final j_2 g_3;

    public c_2(Context context) {
        this.a = context;
        this.g_3 = new j_2(c, d, new ConfigMetadata(context.getSharedPreferences("frc_settings", Context.MODE_PRIVATE)));
    }

    /** The instance for the running application (a new one when the application changes). */
    public static synchronized c_2 a() {
        Context application = ActivityThread.currentApplication();
        if (instance == null || instance.a != application) {
            instance = new c_2(application);
        }
        return instance;
    }

    /** The active value of the key, else its default, else "". */
    public String c(String key) {
        f_2 active = e.c();
        if (active != null && active.a.has(key)) return active.a.optString(key);
        f_2 defaults = f.c();
        if (defaults != null && defaults.a.has(key)) return defaults.a.optString(key);
        return "";
    }
}
