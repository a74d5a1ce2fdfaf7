// Stands in for Leanback's VerticalGridPresenter: a grid view of an adapter's items in a_4 columns;
// item clicks go to g, selections to f.
package androidx.leanback.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class VerticalGridPresenter {
    public int a_4 = -1;
    public OnItemViewSelectedListener f;
    public OnItemViewClickedListener g;

    public VerticalGridPresenter(int focusZoomFactor) {
    }

    /** VerticalGridPresenter.ViewHolder: its view scrolls the grid view c. */
    public static class ViewHolder extends Presenter.ViewHolder {
        public final VerticalGridView c;

        public ViewHolder(View view, VerticalGridView gridView) {
            super(view);
            c = gridView;
        }
    }

    public ViewHolder d(ViewGroup parent) {
        VerticalGridView gridView = new VerticalGridView(parent.getContext());
        gridView.setId(d.n.f_2.browse_grid);
        gridView.setColumnCount(a_4);
        ScrollView view = new ScrollView(parent.getContext());
        view.addView(gridView);
        return new ViewHolder(view, gridView);
    }

    public void c(ViewHolder viewHolder, ObjectAdapter adapter) {
        viewHolder.c.bind(adapter, this);
    }
}
