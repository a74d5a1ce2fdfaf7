// Stands in for ExoPlayer's decoder counters; nothing is decoded here.
package g.e.b.a.u0;

public final class d_2 {
}
