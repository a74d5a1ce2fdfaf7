// Stands in for Material's SnackbarManager: shows one snackbar at a time (c, the next in d) and
// dismisses it once its duration is over. All state is guarded by the lock a.
package g.e.b.c.u;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class i_2 {

    // A snackbar as the manager sees it.
    public interface b {
        void show();

        // event: 1 action, 2 timeout, 4 replaced by the next one.
        void dismiss(int event);
    }

    // A snackbar's record: callback a, duration b.
    public static class c_2 {
        public final b a;
        public int b;

        public c_2(int duration, b callback) {
            this.a = callback;
            this.b = duration;
        }
    }

    static i_2 instance;

    public final Object a = new Object();
    // Posts each shown record when its time is up.
    public final Handler b = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            synchronized (a) {
                if (message.obj == c || message.obj == d) {
                    i_2.this.a((c_2) message.obj, 2);
                }
            }
        }
    };
    public c_2 c;
    public c_2 d;

    public static synchronized i_2 b() {
        if (instance == null) {
            instance = new i_2();
        }
        return instance;
    }

    // Whether callback is the shown snackbar.
    public boolean c(b callback) {
        return c != null && c.a == callback;
    }

    // Whether callback is the next one.
    public boolean d(b callback) {
        return d != null && d.a == callback;
    }

    // Dismisses the record's snackbar; false when it has none.
    public boolean a(c_2 record, int event) {
        if (record.a == null) {
            return false;
        }
        b.removeCallbacksAndMessages(record);
        record.a.dismiss(event);
        return true;
    }

    // Ends the record's time after its duration (never for -2).
    public void g(c_2 record) {
        if (record.b == -2) {
            return;
        }
        int millis = record.b > 0 ? record.b : record.b == -1 ? 1500 : 2750;
        b.removeCallbacksAndMessages(record);
        b.sendMessageDelayed(Message.obtain(b, 0, record), millis);
    }

    // Shows the next snackbar, if any.
    public void h() {
        if (d != null) {
            c = d;
            d = null;
            c.a.show();
        }
    }

    public void dismiss(b callback, int event) {
        synchronized (a) {
            if (c(callback)) {
                a(c, event);
            } else if (d(callback)) {
                a(d, event);
            }
        }
    }

    public void onShown(b callback) {
        synchronized (a) {
            if (c(callback)) {
                g(c);
            }
        }
    }

    public void onDismissed(b callback) {
        synchronized (a) {
            if (c(callback)) {
                c = null;
                h();
            } else if (d(callback)) {
                d = null;
            }
        }
    }
}
