// Stands in for ExoPlayer's Clock; a is the system clock.
package g.e.b.a.e1;

public class e_2 {
    public static final e_2 a = new e_2();
}
