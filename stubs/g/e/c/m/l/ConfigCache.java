// Stands in for Firebase Remote Config's container cache: holds the defaults, fetched or active
// container in memory.
package g.e.c.m.l;

import g.e.b.b.m.c0;
import g.e.b.b.m.h_2;

public class ConfigCache {

    private f_2 container;

    /** The container held now, or null. */
    public synchronized f_2 c() {
        return container;
    }

    /** get: a completed task with the container held now (null when none). */
    public h_2<f_2> b() {
        return c0.forResult(c());
    }

    /** put: holds the container and returns it as a completed task. */
    public h_2<f_2> h(f_2 value) {
        synchronized (this) {
            container = value;
        }
        return c0.forResult(value);
    }

    public synchronized void clear() {
        container = null;
    }
}
