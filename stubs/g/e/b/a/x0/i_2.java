package g.e.b.a.x0;

// Stands in for ExoPlayer's ExtractorsFactory.
public interface i_2 {
}
