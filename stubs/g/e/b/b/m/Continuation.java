// Stands in for Play services Tasks' Continuation: runs once the task completes.
package g.e.b.b.m;

public interface Continuation<TResult, R> {
    R a(h_2<TResult> task) throws Exception;
}
