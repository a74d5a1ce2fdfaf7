// Stands in for ExoPlayer's DefaultExtractorsFactory; the stream is read, not extracted.
package g.e.b.a.x0;

public class e_2 implements i_2 {
}
