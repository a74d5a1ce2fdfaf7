// Stands in for ExoPlayer's library info: the modules this player is made of.
package g.e.b.a;

public final class a0 {

    public static String b() {
        return "goog.exo.core";
    }
}
