// Stands in for Play services Tasks' OnCompleteListener.
package g.e.b.b.m;

public interface c_2<TResult> {
    void b(h_2<TResult> task);
}
