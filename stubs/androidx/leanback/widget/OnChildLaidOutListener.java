// Stands in for Leanback's OnChildLaidOutListener: told of each child the grid lays out.
package androidx.leanback.widget;

import android.view.View;
import android.view.ViewGroup;

public interface OnChildLaidOutListener {
    default void onChildLaidOut(ViewGroup parent, View view, int position, long id) {
    }
}
