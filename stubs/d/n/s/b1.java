// Stands in for Leanback's Presenter (d.n.s.b1; androidx.leanback.widget.Presenter extends it):
// makes a view for an item and binds the item to it.
package d.n.s;

import android.view.View;
import android.view.ViewGroup;

public abstract class b1 {

    /** Presenter.ViewHolder as the listeners name it: holds the presenter's view. */
    public static class a {
        public final View a_4;

        public a(View view) {
            a_4 = view;
        }
    }

    public static class ViewHolder extends a {
        public ViewHolder(View view) {
            super(view);
        }
    }

    public abstract ViewHolder onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(ViewHolder viewHolder, Object item);

    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }
}
