// Stands in for Leanback's GridLayoutManager of a VerticalGridView: its children and grid.
package androidx.leanback.widget;

public class GridLayoutManager {
    public final StaggeredGrid Z = new StaggeredGrid();
    private final VerticalGridView gridView;

    public GridLayoutManager(VerticalGridView gridView) {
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
