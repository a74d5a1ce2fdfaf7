// Stands in for Leanback's InvisibleRowPresenter: rows it presents take no space.
package androidx.leanback.widget;

import android.view.View;
import android.view.ViewGroup;

public class InvisibleRowPresenter extends RowPresenter {
    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = new View(parent.getContext());
        view.setVisibility(View.GONE);
        return new RowPresenter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
    }
}
