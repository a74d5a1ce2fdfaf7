// Stands in for the Timber logger (an AAR): the static calls hand each line to the planted trees and
// to android.util.Log.
package timber.log;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class Timber {

    // The planted trees and their array copy that TREE_OF_SOULS reads.
    public static final List<Tree> FOREST = new ArrayList<>();
    public static volatile Tree[] forestAsArray = new Tree[0];

    public static final Tree TREE_OF_SOULS = new Tree() {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            for (Tree tree : forestAsArray) {
                tree.log(priority, tag, message, t);
            }
            Log.println(priority, "Timber", message);
        }
    };

    public static void d(String message, Object... args) {
        TREE_OF_SOULS.prepareLog(Log.DEBUG, null, message, args);
    }

    public static void e(Throwable t, String message, Object... args) {
        TREE_OF_SOULS.prepareLog(Log.ERROR, t, message, args);
    }

    public static void e(String message, Object... args) {
        TREE_OF_SOULS.prepareLog(Log.ERROR, null, message, args);
    }

    public static void e(Throwable t) {
        TREE_OF_SOULS.prepareLog(Log.ERROR, t, null);
    }

    public static void i(String message, Object... args) {
        TREE_OF_SOULS.prepareLog(Log.INFO, null, message, args);
    }

    public static void w(String message, Object... args) {
        TREE_OF_SOULS.prepareLog(Log.WARN, null, message, args);
    }

    public static void w(Throwable t) {
        TREE_OF_SOULS.prepareLog(Log.WARN, t, null);
    }

    public abstract static class Tree {

        // Formats like String.format and appends the exception's stack trace.
        void prepareLog(int priority, Throwable t, String message, Object... args) {
            if (message != null && args.length > 0) {
                message = String.format(message, args);
            }
            if (t != null) {
                String trace = Log.getStackTraceString(t);
                message = message == null ? trace : message + "\n" + trace;
            }
            log(priority, null, message, t);
        }

        // Writes one formatted line.
        protected abstract void log(int priority, String tag, String message, Throwable t);
    }
}
