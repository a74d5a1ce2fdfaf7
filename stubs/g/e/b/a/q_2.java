// Stands in for ExoPlayer's base player; a holds one event listener of the player.
package g.e.b.a;

public abstract class q_2 {

    public static final class a {
        public final j0.a listener;

        public a(j0.a listener) {
            this.listener = listener;
        }
    }
}
