// Stands in for the default (empty) bodies of ExoPlayer's player event listener (j0.a).
package g.e.b.a;

public final class i0 {

    public static void a(j0.a listener, boolean isLoading) {
    }

    public static void b(j0.a listener, h0 playbackParameters) {
    }

    public static void c(j0.a listener, int repeatMode) {
    }

    public static void e(j0.a listener, int reason) {
    }

    public static void f(j0.a listener) {
    }

    public static void g(j0.a listener, q0 timeline, int reason) {
    }
}
