// Stands in for Firebase Remote Config's fetch continuation: turns a finished fetch into a Task<Void>.
package g.e.c.m;

import g.e.b.b.m.SuccessContinuation;
import g.e.b.b.m.c0;
import g.e.b.b.m.h_2;
import g.e.c.m.l.f_2;

public class b implements SuccessContinuation<f_2, Void> {

    public static final b a = new b();

    @Override
    public h_2<Void> a(f_2 fetched) {
        return c0.forResult(null);
    }
}
