// Stands in for Leanback's ListRowPresenter: a ListRow as its header name over a line of item views.
package androidx.leanback.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ListRowPresenter extends RowPresenter {

    static class RowHolder extends RowPresenter.ViewHolder {
        final TextView header;
        final LinearLayout items;

        RowHolder(LinearLayout view, TextView header, LinearLayout items) {
            super(view);
            this.header = header;
            this.items = items;
        }
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LinearLayout view = new LinearLayout(parent.getContext());
        view.setOrientation(LinearLayout.VERTICAL);
        TextView header = new TextView(parent.getContext());
        header.setId(d.n.f_2.row_header);
        view.addView(header);
        HorizontalScrollView scroller = new HorizontalScrollView(parent.getContext());
        LinearLayout items = new LinearLayout(parent.getContext());
        scroller.addView(items);
        view.addView(scroller);
        return new RowHolder(view, header, items);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        final RowHolder rowHolder = (RowHolder) viewHolder;
        final ListRow row = (ListRow) item;
        // A row without a header item throws here; Leanback's header presenter shows an empty
        // header instead.
        rowHolder.header.setText(row.a.name);
        // Old item views are dropped without onUnbindViewHolder, which Leanback's grid calls when
        // it recycles item views.
        rowHolder.items.removeAllViews();
        for (int i = 0; i < row.adapter.e(); i++) {
            final Object rowItem = row.adapter.a(i);
            Presenter presenter = row.adapter.mPresenterSelector.getPresenter(rowItem);
            final Presenter.ViewHolder itemHolder = presenter.onCreateViewHolder(rowHolder.items);
            presenter.onBindViewHolder(itemHolder, rowItem);
            itemHolder.a_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rowHolder.listener != null) {
                        rowHolder.listener.onItemClicked(itemHolder, rowItem, rowHolder, row);
                    }
                }
            });
            rowHolder.items.addView(itemHolder.a_4);
        }
    }
}
