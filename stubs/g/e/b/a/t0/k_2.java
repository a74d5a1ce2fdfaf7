// Stands in for ExoPlayer's AudioListener: r(volume) when the volume changes.
package g.e.b.a.t0;

public interface k_2 {

    void r(float volume);
}
