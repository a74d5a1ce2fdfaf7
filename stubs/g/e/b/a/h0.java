// Stands in for ExoPlayer's playback parameters: speed (a), pitch (b), skip silence (c).
package g.e.b.a;

public final class h0 {
    public final float a;
    public final float b;
    public final boolean c;

    public h0(float speed, float pitch, boolean skipSilence) {
        a = speed;
        b = pitch;
        c = skipSilence;
    }
}
