package g.e.b.a.c1;

// Stands in for ExoPlayer's track selection array.
public final class g_2 {
}
