// Stands in for AndroidX GridLayoutManager: the number of columns a RecyclerView lays its items
// out in.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager {
    public final int spanCount;
    RecyclerView recyclerView;

    public GridLayoutManager(Context context, int spanCount) {
        this.spanCount = spanCount;
    }

    // Scrolls the recycler to the item at position.
    public void V0(int position) {
        recyclerView.scrollToPosition(position);
    }
}
