// Stands in for Leanback's VerticalGridView: one view per adapter item, made and bound by the item's
// presenter, laid out in columns; tracks the selected item.
package androidx.leanback.widget;

import android.content.Context;
import android.view.View;
import android.widget.GridLayout;

import java.util.ArrayList;
import java.util.List;

public class VerticalGridView extends GridLayout {
    public final GridLayoutManager J0 = new GridLayoutManager(this);
    private final List<Presenter.ViewHolder> holders = new ArrayList<>();
    private ObjectAdapter adapter;
    private VerticalGridPresenter presenter;
    private int selectedPosition = -1;
    private OnChildLaidOutListener childLaidOutListener;
    private final Runnable observer = new Runnable() {
        @Override
        public void run() {
            rebuild();
        }
    };

    public VerticalGridView(Context context) {
        super(context);
    }

    public void bind(ObjectAdapter adapter, VerticalGridPresenter presenter) {
        if (this.adapter != null) {
            this.adapter.a_4.unregister(observer);
        }
        this.adapter = adapter;
        this.presenter = presenter;
        adapter.a_4.register(observer);
        rebuild();
    }

    private void rebuild() {
        // Every adapter change recreates and rebinds all item views, where Leanback's
        // RecyclerView-based grid binds only visible items and recycles them; onUnbindViewHolder
        // is never called here.
        removeAllViews();
        holders.clear();
        for (int i = 0; i < adapter.e(); i++) {
            final int position = i;
            final Object item = adapter.a(i);
            Presenter itemPresenter = adapter.mPresenterSelector.getPresenter(item);
            final Presenter.ViewHolder holder = itemPresenter.onCreateViewHolder(this);
            itemPresenter.onBindViewHolder(holder, item);
            holder.a_4.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenter.g != null) {
                        presenter.g.onItemClicked(holder, item, null, null);
                    }
                }
            });
            holder.a_4.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus && position != selectedPosition) {
                        select(position);
                    }
                }
            });
            holders.add(holder);
            addView(holder.a_4);
        }
        selectedPosition = Math.min(selectedPosition, holders.size() - 1);
        J0.Z.f = holders.isEmpty() ? -1 : 0;
        J0.Z.lastVisible = holders.size() - 1;
        J0.Z.numRows = getColumnCount();
    }

    private void select(int position) {
        selectedPosition = position;
        if (presenter.f != null) {
            presenter.f.onItemSelected(holders.get(position), adapter.a(position), null, null);
        }
    }

    /** The view holder of the item at position, null when it has no view. */
    public Presenter.ViewHolder G(int position) {
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        if (position < 0 || position >= holders.size()) {
            return;
        }
        select(position);
        holders.get(position).a_4.requestFocus();
    }

    public void setChildrenVisibility(int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(visibility);
        }
    }

    public void setOnChildLaidOutListener(OnChildLaidOutListener listener) {
        childLaidOutListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (childLaidOutListener != null) {
            for (int i = 0; i < getChildCount(); i++) {
                // The child index is passed as the id, where Leanback passes the holder's item id
                // (NO_ID without stable ids).
                childLaidOutListener.onChildLaidOut(this, getChildAt(i), i, i);
            }
        }
    }
}
