// Stands in for ExoPlayer's becoming-noisy manager: its receiver (b) is registered on the
// context (a) while c is set; the player leaves it off.
package g.e.b.a;

import android.content.BroadcastReceiver;
import android.content.Context;

public final class o_2 {
    public final Context a;
    public BroadcastReceiver b;
    public boolean c;

    public o_2(Context context) {
        a = context;
    }
}
