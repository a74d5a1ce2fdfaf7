package g.e.b.a.d1;

// Stands in for ExoPlayer's load error handling policy.
public class r_2 {
}
