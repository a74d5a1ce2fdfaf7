// Stands in for RxAndroid's AndroidSchedulers: a Scheduler that runs its work on the main looper.
package rx.android.schedulers;

import android.os.Handler;
import android.os.Looper;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public class AndroidSchedulers {

    private static Scheduler mainThread;

    public static synchronized Scheduler mainThread() {
        if (mainThread == null) {
            Handler handler = new Handler(Looper.getMainLooper());
            mainThread = Schedulers.from(handler::post);
        }
        return mainThread;
    }
}
