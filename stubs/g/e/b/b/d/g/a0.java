// Stands in for Cast's listener registration: a listener and the session class it listens for.
package g.e.b.b.d.g;

public class a0<T extends q_2> {

    public final s_2<T> a;
    public final Class<T> b;

    public a0(s_2<T> listener, Class<T> sessionClass) {
        this.a = listener;
        this.b = sessionClass;
    }
}
