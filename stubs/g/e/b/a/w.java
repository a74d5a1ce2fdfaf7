package g.e.b.a;

// Stands in for ExoPlayer's playback error; its cause is what failed.
public final class w extends Exception {

    public w(Throwable cause) {
        super(cause);
    }
}
