// Stands in for ContextCompat.
package androidx.core.content;

import android.content.Context;

public class ContextCompat {

    // The colour of the resource id, for the context's theme.
    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
