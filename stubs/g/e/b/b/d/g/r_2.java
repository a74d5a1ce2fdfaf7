// Stands in for Cast's SessionManager. No Cast device is reached: it holds at most one session,
// which startSession() (a test's or the launcher's call) begins and b(stopCasting) ends, telling
// the registered listeners.
package g.e.b.b.d.g;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class r_2 {

    public static final Logger b_3 = new Logger("SessionManager");

    private final List<a0<?>> listeners = new ArrayList<>();
    public final v0 a = registration -> listeners.removeIf(
            entry -> entry.a == registration.a && entry.b == registration.b);
    private c_2 session;
    private int sessionCount;

    /** addSessionManagerListener */
    public <T extends q_2> void a(s_2<T> listener, Class<T> sessionClass) {
        listeners.add(new a0<>(listener, sessionClass));
    }

    /** The current session, or null. */
    public c_2 c() {
        return session;
    }

    /** Begins a session (when none is running) and returns the current one. */
    public c_2 startSession() {
        if (session == null) {
            final c_2 started = new c_2("session-" + ++sessionCount);
            tell(started, listener -> listener.h(started));
            started.connected = true;
            session = started;
            tell(started, listener -> listener.a(started, started.sessionId));
        }
        return session;
    }

    /** Ends the current session, if any. */
    public void b(boolean stopCasting) {
        final c_2 ending = session;
        if (ending == null) return;
        tell(ending, listener -> listener.i(ending));
        ending.connected = false;
        session = null;
        tell(ending, listener -> listener.e(ending, 0));
    }

    @SuppressWarnings("unchecked")
    private void tell(q_2 about, Consumer<s_2<q_2>> event) {
        for (a0<?> entry : new ArrayList<>(listeners)) {
            if (entry.b.isInstance(about)) event.accept((s_2<q_2>) entry.a);
        }
    }

    /** Logs to android.util.Log under its tag. */
    public static class Logger {
        private final String tag;

        public Logger(String tag) {
            this.tag = tag;
        }

        public void e(Throwable t, String format, Object... args) {
            Log.e(tag, String.format(format, args), t);
        }
    }
}
