// Stands in for the drag-and-drop library's draggable adapter: what the drag manager asks of the
// adapter it wraps.
package g.f.a.a.a.b;

import androidx.recyclerview.widget.RecyclerView;

public interface d_2 {
    // Whether a drag may start on the holder at position, touched at (x, y).
    boolean p(RecyclerView.z holder, int x, int y, int position);

    // The positions the item may be dropped at, or null for all.
    k_2 o(RecyclerView.z holder, int position);

    // A drag started on the item at position.
    void r(int position);

    // The dragged item was dropped: move it from one position to the other.
    void k(int fromPosition, int toPosition);

    // The drag ended; moved tells whether the item changed position.
    void i(int fromPosition, int toPosition, boolean moved);
}
