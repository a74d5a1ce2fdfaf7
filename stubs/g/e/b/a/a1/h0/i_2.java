package g.e.b.a.a1.h0;

// Stands in for ExoPlayer's HLS extractor factory.
public class i_2 {
}
