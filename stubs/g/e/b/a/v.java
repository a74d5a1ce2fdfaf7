// Stands in for ExoPlayer's DefaultRenderersFactory; audio is not decoded here.
package g.e.b.a;

import android.content.Context;

public final class v {

    public v(Context context) {
    }
}
