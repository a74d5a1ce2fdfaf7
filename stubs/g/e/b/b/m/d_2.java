// Stands in for Play services Tasks' OnFailureListener.
package g.e.b.b.m;

public interface d_2 {
    void d(Exception e);
}
