// Stands in for Leanback's RowPresenter: presents a row; its view holder passes item clicks on.
package d.n.s;

import android.view.View;

public abstract class i1 extends b1 {

    /** RowPresenter.ViewHolder. */
    public static class b extends b1.ViewHolder {
        public v0 listener;

        public b(View view) {
            super(view);
        }
    }
}
