// Stands in for Leanback's OnChildLaidOutListener: told of each child the grid lays out.
package d.n.s;

import android.view.View;
import android.view.ViewGroup;

public interface s0 {
    default void a(ViewGroup parent, View view, int position, long id) {
    }
}
