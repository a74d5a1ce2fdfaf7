package g.e.b.a.t0;

// Stands in for ExoPlayer's AudioListener: r(volume) when the volume changes.
public interface k_2 {

    void r(float volume);
}
