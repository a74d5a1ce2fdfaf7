// Stands in for Crashlytics (crash reports): keeps the logged lines and the reported exceptions.
package com.crashlytics.android;

import java.util.ArrayList;
import java.util.List;

public class Crashlytics {

    private static final Crashlytics instance = new Crashlytics();

    // The core that takes the log lines.
    public final Core core = new Core();
    public final List<Throwable> exceptions = new ArrayList<>();

    // The initialised instance.
    public static Crashlytics getInstance() {
        return instance;
    }

    // Reports a caught exception.
    public static void logException(Throwable throwable) {
        synchronized (instance.exceptions) {
            instance.exceptions.add(throwable);
        }
    }

    public static class Core {
        public final List<String> lines = new ArrayList<>();

        // Keeps one log line.
        public synchronized void log(int priority, String tag, String message) {
            lines.add(priority + "/" + tag + ": " + message);
        }
    }
}
