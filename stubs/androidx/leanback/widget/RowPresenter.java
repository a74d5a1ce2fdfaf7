// Stands in for Leanback's RowPresenter: presents a row; its view holder passes item clicks on.
package androidx.leanback.widget;

import android.view.View;

public abstract class RowPresenter extends Presenter {

    /** RowPresenter.ViewHolder. */
    public static class ViewHolder extends Presenter.ViewHolder {
        public OnItemViewClickedListener listener;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
