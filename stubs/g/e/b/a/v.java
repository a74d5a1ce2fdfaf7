package g.e.b.a;

import android.content.Context;

// Stands in for ExoPlayer's DefaultRenderersFactory; audio is not decoded here.
public final class v {

    public v(Context context) {
    }
}
