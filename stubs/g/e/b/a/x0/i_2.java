// Stands in for ExoPlayer's ExtractorsFactory.
package g.e.b.a.x0;

public interface i_2 {
}
