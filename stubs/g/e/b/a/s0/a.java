// Stands in for ExoPlayer's AnalyticsCollector: the analytics listeners (b) the player tells.
package g.e.b.a.s0;

import java.util.concurrent.CopyOnWriteArraySet;

public class a {
    public final CopyOnWriteArraySet<c_2> b = new CopyOnWriteArraySet<>();

    public a(g.e.b.a.e1.e_2 clock) {
    }
}
