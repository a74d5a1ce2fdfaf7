// Stands in for ExoPlayer's track selection array.
package g.e.b.a.c1;

public final class g_2 {
}
