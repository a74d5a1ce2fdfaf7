// Stands in for ContextCompat under its shrunk name.
package d.h.f;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class a extends ContextCompat {

    // getColor
    public static int b(Context context, int id) {
        return getColor(context, id);
    }
}
