// Stands in for Play services Tasks' completion entry: calls an OnCompleteListener on its executor.
package g.e.b.b.m;

import java.util.concurrent.Executor;

public class r_2<TResult> {

    public final Executor executor;
    public final c_2<TResult> listener;

    public r_2(Executor executor, c_2<TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public void a(final h_2<TResult> task) {
        executor.execute(() -> listener.b(task));
    }
}
