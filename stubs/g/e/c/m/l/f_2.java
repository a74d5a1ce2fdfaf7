// Stands in for Firebase Remote Config's ConfigContainer: one set of config values.
// a holds the values, c their JSON text (equal text = equal contents).
package g.e.c.m.l;

import org.json.JSONException;
import org.json.JSONObject;

public class f_2 {

    public final JSONObject a;
    public final String c;

    private f_2(JSONObject values) {
        this.a = values;
        this.c = values.toString();
    }

    public static b b() {
        return new b();
    }

    /** Builder: set a to the values, then build with a(). */
    public static class b {
        public JSONObject a = new JSONObject();

        public f_2 a() throws JSONException {
            return new f_2(new JSONObject(a.toString()));
        }
    }
}
