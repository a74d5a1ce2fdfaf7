// Stands in for Google Play services' Task: a result that completes later, with continuations.
// c0 is the one implementation.
package g.e.b.b.m;

import java.util.concurrent.Executor;

public abstract class h_2<TResult> {

    /** True once the task has completed with a result. */
    public abstract boolean i();

    public abstract TResult getResult();

    public abstract Exception getException();

    /** continueWithTask: runs the continuation on the executor once this task completes. */
    public abstract <R> h_2<R> e(Executor executor, Continuation<TResult, h_2<R>> continuation);

    /** continueWith: runs the continuation on the executor once this task completes. */
    public abstract <R> h_2<R> c(Executor executor, Continuation<TResult, R> continuation);
}
