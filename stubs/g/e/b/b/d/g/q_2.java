// Stands in for Cast's Session: one connection to a receiver; a() tells whether it is connected.
package g.e.b.b.d.g;

public class q_2 {

    public final String sessionId;
    boolean connected;

    public q_2(String sessionId) {
        this.sessionId = sessionId;
    }

    public boolean a() {
        return connected;
    }
}
