// Stands in for ExoPlayer's timeline: a live stream's is empty. b is a period, c a window.
package g.e.b.a;

public class q0 {

    public boolean n() {
        return true;
    }

    public b f(Object periodUid, b period) {
        return period;
    }

    public c k(int windowIndex, c window) {
        return window;
    }

    public static final class b {
        public long c = -9223372036854775807L;
        public final Ads e = new Ads();

        public long a(int adGroupIndex, int adIndex) {
            return -9223372036854775807L;
        }
    }

    public static final class c {
        public long h = -9223372036854775807L;
    }

    // The period's ad groups (b: their times); a stream has none.
    public static final class Ads {
        public final long[] b = new long[0];
    }
}
