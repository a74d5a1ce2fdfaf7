// Stands in for Firebase Remote Config's fetch handler. The "server" is a map here: a fetch
// answers with its values, which a test or the launcher sets (empty by default).
package g.e.c.m.l;

import g.e.b.b.m.c0;
import g.e.b.b.m.h_2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

public class j_2 {

    private static final Map<String, String> server = new HashMap<>();

    public final Executor c;
    public final ConfigCache f;
    public final ConfigMetadata h;

    public j_2(Executor executor, ConfigCache fetchedCache, ConfigMetadata metadata) {
        this.c = executor;
        this.f = fetchedCache;
        this.h = metadata;
    }

    /** Replaces the values the server answers with. */
    public static synchronized void setServerValues(Map<String, String> values) {
        server.clear();
        server.putAll(values);
    }

    /**
     * Fetches the server's values into the fetched cache. The server answers at once, so the cached
     * task and the minimum interval never hold a fetch back.
     */
    public static h_2<f_2> b(j_2 handler, long minimumFetchIntervalSeconds, h_2<f_2> cached) {
        f_2.b builder = f_2.b();
        synchronized (j_2.class) {
            builder.a = new JSONObject(server);
        }
        try {
            return handler.f.h(builder.a());
        } catch (JSONException e) {
            return c0.forException(e);
        }
    }
}
