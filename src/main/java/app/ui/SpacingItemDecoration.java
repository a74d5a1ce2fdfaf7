/*
 * Gives every item of a RecyclerView the same margin on all four sides, sized from a dimension
 * resource.
 */
package app.ui;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.l_2 {
    public int spacing;

    public SpacingItemDecoration(Context context, int dimensionRes) {
        super();
        // The dimension is converted to whole pixels once here and reused for every item.
        this.spacing = context.getResources().getDimensionPixelSize(dimensionRes);
    }

    // Applies the same spacing on every side of each item
    @Override
    public void d(Rect outRect, View view, RecyclerView parent, RecyclerView.w state) {
        RecyclerView.n_2 layoutParams = (RecyclerView.n_2) view.getLayoutParams();
        int position = layoutParams.b();
        outRect.set(0, 0, 0, 0);
        outRect.set(spacing, spacing, spacing,spacing);
    }
}
