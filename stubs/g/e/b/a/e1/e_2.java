package g.e.b.a.e1;

// Stands in for ExoPlayer's Clock; a is the system clock.
public class e_2 {
    public static final e_2 a = new e_2();
}
