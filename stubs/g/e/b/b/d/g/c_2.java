// Stands in for Cast's CastSession: a session with its remote media client d().
package g.e.b.b.d.g;

import g.e.b.b.d.g.v.d_2;

public class c_2 extends q_2 {

    private final d_2 remoteMediaClient = new d_2(this);

    public c_2(String sessionId) {
        super(sessionId);
    }

    public d_2 d() {
        return remoteMediaClient;
    }
}
