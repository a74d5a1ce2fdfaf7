// Stands in for ExoPlayer's HLS extractor factory.
package g.e.b.a.a1.h0;

public class i_2 {
}
