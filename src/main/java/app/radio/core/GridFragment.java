/*
 * Leanback fragment that hosts a vertical grid inside a browse screen. gridPresenter and
 * rowsAdapter must be set before onViewCreated, which builds the grid view holder inside
 * browse_grid_dock. onDestroyView drops that holder again. Each selection change updates
 * selectedPosition, runs updateScrollButtons to check whether the selected item has an earlier
 * item in its row, and forwards the event to the optional selectionListener. The browse host
 * reaches the fragment through scrollListener, whose f callback shows or hides the grid's
 * children.
 */
package app.radio.core;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.app.BrowseFragment;
import androidx.leanback.widget.GridLayoutManager;

import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.OnChildLaidOutListener;
import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.OnItemViewSelectedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;
import androidx.leanback.widget.StaggeredGrid;
import androidx.leanback.widget.VerticalGridPresenter;
import androidx.leanback.widget.VerticalGridView;

import org.peltanor.radio.R;

public class GridFragment extends Fragment implements BrowseFragment.MainFragmentAdapterProvider {

    public ObjectAdapter rowsAdapter;
    public VerticalGridPresenter gridPresenter;
    public VerticalGridPresenter.ViewHolder gridViewHolder;
    public OnItemViewSelectedListener selectionListener;
    public OnItemViewClickedListener rowPresenter;
    /**
     * -1 means nothing has been selected yet, and restoreSelection then leaves the grid's own
     * selection alone.
     */
    public int selectedPosition = -1;
    public BrowseFragment.MainFragmentAdapter scrollListener = new BrowseFragment.MainFragmentAdapter(this) {
        @Override
        public void f(boolean arrow) {
            // INVISIBLE hides the children but keeps their layout space.
            gridViewHolder.c.setChildrenVisibility(arrow ? View.VISIBLE : View.INVISIBLE);
        }
    };

    /**
     * hasSelection ends true when the grid's f field is positive, or when a laid-out child with a
     * lower adapter position sits in the same row as the selection. For example, with the
     * selection at 7 in row 2 and a child at 6 also in row 2, hasSelection is true and b(false) is
     * called; if the selection is first in its row, b(true) is called.
     */
    public final void updateScrollButtons() {
        if (gridViewHolder.c.G(selectedPosition) == null)
            return;

        VerticalGridView gridView = gridViewHolder.c;
        // This local copy shadows the field for the rest of the method.
        int selectedPosition = this.selectedPosition;
        StaggeredGrid.Location ssi;
        int selectedRow;
        GridLayoutManager layoutManager = gridView.J0;
        final StaggeredGrid stagingState = layoutManager.Z;

        boolean hasSelection = false;

        block:
        {
            // Find selected row
            if (stagingState == null || selectedPosition == -1) break block;

            int layoutDirection = stagingState.f;
            // A negative f leaves hasSelection false, and a positive f sets it true without
            // scanning the children.
            if (layoutDirection < 0) break block;
            if (layoutDirection > 0) {
                hasSelection = true;
                break block;
            }

            selectedRow = stagingState.k(selectedPosition).a;

            // Look backwards to ensure the row has previous focusable pos
            for (int i = layoutManager.B() - 1; i >= 0; i--) {
                int position = layoutManager.n1(i);

                ssi = layoutManager.Z.k(position);
                // Children with no location, or in a different row, are skipped.
                if (ssi == null || ssi.a != selectedRow) {
                    continue;
                }
                if (position < selectedPosition) {
                    hasSelection = true;
                    break block;
                }
            }
        }

        // The flag is passed inverted: b(true) when there is no earlier item in the row, and
        // b(false) when there is one.
        if (!hasSelection) {
            scrollListener.c.b(true);
        } else {
            scrollListener.c.b(false);
        }
    }

    public final OnItemViewSelectedListener itemSelectedListener = new OnItemViewSelectedListener() {
        @Override
        public void onItemSelected(Presenter.ViewHolder viewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Object row) {
            int oldPosition = selectedPosition;
            // The field must be updated before updateScrollButtons runs, because that method reads
            // it.
            selectedPosition = gridViewHolder.c.getSelectedPosition();
            if (selectedPosition != oldPosition) {
                updateScrollButtons();
            }
            OnItemViewSelectedListener listener = selectionListener;
            if (listener != null) {
                // The outer listener is optional and is called on every selection, whether or not
                // the position changed.
                listener.onItemSelected(viewHolder, item, rowViewHolder, (Row) row);
            }
        }
    };

    public final OnChildLaidOutListener childLaidOutListener = new OnChildLaidOutListener() {
    };

    @Override
    public BrowseFragment.MainFragmentAdapter getMainFragmentAdapter() {
        return scrollListener;
    }

    /**
     * The adapter is bound to the holder again through gridPresenter.c, and the saved selection is
     * reapplied. Nothing happens before the view exists or after onDestroyView.
     */
    public final void restoreSelection() {
        if (gridViewHolder != null) {
            gridPresenter.c(this.gridViewHolder, this.rowsAdapter);
            if (selectedPosition != -1) {
                gridViewHolder.c.setSelectedPosition(selectedPosition);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.grid_fragment, container, false);
        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the holder makes restoreSelection do nothing until the view is created again.
        gridViewHolder = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewGroup browseFrame = view.findViewById(R.id.browse_grid_dock);
        // The holder is created by the presenter inside the dock view, and its view a_4 is added
        // to that dock.
        gridViewHolder = gridPresenter.d(browseFrame);
        browseFrame.addView(gridViewHolder.a_4);
        gridViewHolder.c.setOnChildLaidOutListener(childLaidOutListener);

        BrowseFragment.MainFragmentAdapter scrollListener = this.scrollListener;
        scrollListener.c.a(scrollListener);

        // This must run last, because it needs the holder created above.
        restoreSelection();
    }

}
