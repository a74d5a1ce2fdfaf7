// Stands in for ReactiveNetwork's Connectivity: the state and type of the active network.
package g.d.a.a.a;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class a {

    public final NetworkInfo.State state;
    // ConnectivityManager.TYPE_*, or -1 when there is no active network.
    public final int type;

    // Reads the active network now; without one it is DISCONNECTED of type -1.
    public a(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        state = info != null ? info.getState() : NetworkInfo.State.DISCONNECTED;
        type = info != null ? info.getType() : -1;
    }
}
