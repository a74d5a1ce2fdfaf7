package g.e.b.a.u0;

// Stands in for ExoPlayer's decoder counters; nothing is decoded here.
public final class d_2 {
}
