// Stands in for the Timber logger (an AAR); the shrunk code also names it s.a.a, which extends this
// class, so both names share the planted trees.
package timber.log;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Timber {

    // The planted trees; c is their array copy that d reads.
    public static final List<Tree> b = new ArrayList<>();
    public static volatile Tree[] c = new Tree[0];

    // The logger every file calls: hands each line to the planted trees and to android.util.Log.
    public static final Tree d = new Tree() {
        @Override
        public void g(int priority, String tag, String message, Throwable t) {
            for (Tree tree : c) {
                tree.g(priority, tag, message, t);
            }
            Log.println(priority, "Timber", message);
        }
    };

    public abstract static class Tree {

        // debug
        public void a(String message, Object... args) {
            h(Log.DEBUG, null, message, args);
        }

        // error with its exception
        public void b(Throwable t, String message, Object... args) {
            h(Log.ERROR, t, message, args);
        }

        // error
        public void c(String message, Object... args) {
            h(Log.ERROR, null, message, args);
        }

        // info
        public void i(String message, Object... args) {
            h(Log.INFO, null, message, args);
        }

        // warning
        public void k(String message, Object... args) {
            h(Log.WARN, null, message, args);
        }

        // error: an exception alone
        public void j(Throwable t) {
            h(Log.ERROR, t, null);
        }

        // warning: an exception alone
        public void l(Throwable t) {
            h(Log.WARN, t, null);
        }

        // Formats like String.format and appends the exception's stack trace.
        private void h(int priority, Throwable t, String message, Object... args) {
            if (message != null && args.length > 0) {
                message = String.format(message, args);
            }
            if (t != null) {
                String trace = Log.getStackTraceString(t);
                message = message == null ? trace : message + "\n" + trace;
            }
            g(priority, null, message, t);
        }

        // Writes one formatted line.
        public abstract void g(int priority, String tag, String message, Throwable t);
    }
}
