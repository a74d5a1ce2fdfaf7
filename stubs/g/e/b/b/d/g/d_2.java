// Stands in for a Cast framework listener interface that CastSessionListener also implements; the
// code calls none of its members.
package g.e.b.b.d.g;

public interface d_2 {
}
