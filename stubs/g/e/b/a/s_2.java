// Stands in for ExoPlayer's constants class C: b turns microseconds into milliseconds.
package g.e.b.a;

public final class s_2 {

    public static long b(long us) {
        return us / 1000;
    }
}
