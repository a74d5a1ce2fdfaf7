// Stands in for RxAndroid's AndroidSchedulers: a Scheduler that runs its work on the main looper.
package r.h.b;

import android.os.Handler;
import android.os.Looper;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public class a {

    private static Scheduler mainThread;

    public static synchronized Scheduler a() {
        if (mainThread == null) {
            Handler handler = new Handler(Looper.getMainLooper());
            mainThread = Schedulers.from(handler::post);
        }
        return mainThread;
    }
}
