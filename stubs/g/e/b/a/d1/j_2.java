// Stands in for ExoPlayer's DataSpec: what a data source opens.
package g.e.b.a.d1;

import android.net.Uri;

public final class j_2 {
    public final Uri uri;

    public j_2(Uri uri) {
        this.uri = uri;
    }
}
