// Stands in for Leanback's Presenter: makes a view for an item and binds the item to it.
package androidx.leanback.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class Presenter {

    /** Presenter.ViewHolder: holds the presenter's view. */
    public static class ViewHolder {
        public final View a_4;

        public ViewHolder(View view) {
            a_4 = view;
        }
    }

    public abstract ViewHolder onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(ViewHolder viewHolder, Object item);

    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }
}
