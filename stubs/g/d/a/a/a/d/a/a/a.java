// Stands in for ReactiveNetwork's default error handler of the internet check: logs the error.
package g.d.a.a.a.d.a.a;

import android.util.Log;

public class a {

    public void a(Exception exception, String message) {
        Log.e("ReactiveNetwork", message, exception);
    }
}
