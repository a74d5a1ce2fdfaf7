// Stands in for ExoPlayer's InvalidResponseCodeException: the stream answered with code b.
package g.e.b.a.d1;

import java.io.IOException;

public final class p_2 extends IOException {
    public final int b;

    public p_2(int responseCode) {
        super("Response code: " + responseCode);
        b = responseCode;
    }
}
