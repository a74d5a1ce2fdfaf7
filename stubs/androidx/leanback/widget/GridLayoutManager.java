// Stands in for Leanback's GridLayoutManager of a VerticalGridView (d.n.s.f_2): its children and grid.
package androidx.leanback.widget;

import d.n.s.f_2;
import d.n.s.s_2;

public class GridLayoutManager {
    public final s_2 Z = new s_2();
    private final f_2 gridView;

    public GridLayoutManager(f_2 gridView) {
        this.gridView = gridView;
    }

    /** Number of children. */
    public int B() {
        return gridView.getChildCount();
    }

    /** Adapter position of child i; the children are the adapter's items in order. */
    public int n1(int i) {
        return i;
    }
}
