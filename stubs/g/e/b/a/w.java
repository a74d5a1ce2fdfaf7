// Stands in for ExoPlayer's playback error; its cause is what failed.
package g.e.b.a;

public final class w extends Exception {

    public w(Throwable cause) {
        super(cause);
    }
}
