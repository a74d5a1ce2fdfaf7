// Stands in for Crashlytics (crash reports): keeps the logged lines and the reported exceptions.
package g.c.a;

import java.util.ArrayList;
import java.util.List;

public class a {

    private static final a instance = new a();

    // The core that takes the log lines.
    public final Core h = new Core();
    public final List<Throwable> exceptions = new ArrayList<>();

    // The initialised instance.
    public static a D() {
        return instance;
    }

    // Reports a caught exception.
    public static void E(Throwable throwable) {
        synchronized (instance.exceptions) {
            instance.exceptions.add(throwable);
        }
    }

    public static class Core {
        public final List<String> lines = new ArrayList<>();

        // Keeps one log line.
        public synchronized void F(int priority, String tag, String message) {
            lines.add(priority + "/" + tag + ": " + message);
        }
    }
}
