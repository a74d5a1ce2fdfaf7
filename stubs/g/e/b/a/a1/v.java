// Stands in for ExoPlayer's MediaSource: the stream's URI and the data source factory that opens
// it. a is a period's id (MediaPeriodId); a stream's is never an ad.
package g.e.b.a.a1;

import android.net.Uri;

import g.e.b.a.d1.g_2;

public abstract class v {
    public final Uri uri;
    public final g_2.a factory;

    protected v(Uri uri, g_2.a factory) {
        this.uri = uri;
        this.factory = factory;
    }

    // Removes an event listener; the source keeps none.
    public void g(g.e.b.a.s0.a listener) {
    }

    public static final class a {
        public final Object a = new Object();
        public final int b = -1;
        public final int c = -1;
        public final long d = -1;

        public boolean a() {
            return b != -1;
        }
    }
}
