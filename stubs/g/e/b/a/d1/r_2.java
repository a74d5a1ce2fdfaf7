// Stands in for ExoPlayer's load error handling policy.
package g.e.b.a.d1;

public class r_2 {
}
