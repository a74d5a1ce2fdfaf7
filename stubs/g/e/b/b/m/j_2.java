// Stands in for Play services' TaskExecutors: the main-thread executor.
package g.e.b.b.m;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class j_2 {
    public static final Executor a = new Handler(Looper.getMainLooper())::post;
}
