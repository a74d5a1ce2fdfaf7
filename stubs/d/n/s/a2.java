// Stands in for Leanback's VerticalGridPresenter: a grid view of an adapter's items in a_4 columns;
// item clicks go to g, selections to f.
package d.n.s;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class a2 {
    public int a_4 = -1;
    public w0 f;
    public v0 g;

    public a2(int focusZoomFactor) {
    }

    /** VerticalGridPresenter.ViewHolder: its view scrolls the grid view c. */
    public static class b extends b1.ViewHolder {
        public final f_2 c;

        public b(View view, f_2 gridView) {
            super(view);
            c = gridView;
        }
    }

    public b d(ViewGroup parent) {
        f_2 gridView = new f_2(parent.getContext());
        gridView.setId(d.n.f_2.browse_grid);
        gridView.setColumnCount(a_4);
        ScrollView view = new ScrollView(parent.getContext());
        view.addView(gridView);
        return new b(view, gridView);
    }

    public void c(b viewHolder, r0 adapter) {
        viewHolder.c.bind(adapter, this);
    }
}
