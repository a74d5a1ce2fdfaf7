// Stands in for ExoPlayer's playback info: the timeline, the playing and loading period and the
// buffered position (k, in microseconds), which the reading thread moves on.
package g.e.b.a;

public final class g0 {
    public final q0 a = new q0();
    public final g.e.b.a.a1.v.a b = new g.e.b.a.a1.v.a();
    public final g.e.b.a.a1.v.a j = b;
    public volatile long k;
}
