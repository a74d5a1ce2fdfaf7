// Stands in for ExoPlayer's media source event types: b a load's info, c_2 its media data.
package g.e.b.a.a1;

public interface w {

    final class b {
    }

    final class c_2 {
    }
}
