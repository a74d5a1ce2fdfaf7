// Stands in for Play services Tasks' SuccessContinuation: runs with the result of a successful task.
package g.e.b.b.m;

public interface SuccessContinuation<TResult, R> {
    h_2<R> a(TResult result) throws Exception;
}
