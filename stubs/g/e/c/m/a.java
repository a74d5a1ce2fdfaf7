// Stands in for Firebase Remote Config's activation step: once the fetched container is active,
// the fetched cache is emptied.
package g.e.c.m;

import g.e.b.b.m.Continuation;
import g.e.b.b.m.h_2;
import g.e.c.m.l.f_2;

public class a implements Continuation<f_2, Boolean> {

    public final c_2 config;

    public a(c_2 config) {
        this.config = config;
    }

    @Override
    public Boolean a(h_2<f_2> task) {
        if (!task.i()) return false;
        config.d.clear();
        return true;
    }
}
