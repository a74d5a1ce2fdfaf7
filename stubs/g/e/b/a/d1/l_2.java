// Stands in for ExoPlayer's DefaultBandwidthMeter, one per process; it keeps no listeners.
package g.e.b.a.d1;

import android.content.Context;

public final class l_2 {
    private static final l_2 INSTANCE = new l_2();

    public static l_2 g(Context context) {
        return INSTANCE;
    }

    public void b(g.e.b.a.s0.a listener) {
    }
}
