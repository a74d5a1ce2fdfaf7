// Stands in for ExoPlayer's ExtractorMediaSource: a progressive stream at a URI.
package g.e.b.a.a1;

import android.net.Uri;
import android.os.Handler;

import g.e.b.a.d1.g_2;
import g.e.b.a.x0.i_2;

public class s_2 extends v {

    public s_2(Uri uri, g_2.a dataSourceFactory, i_2 extractorsFactory, Handler eventHandler,
               Object eventListener) {
        super(uri, dataSourceFactory);
    }
}
