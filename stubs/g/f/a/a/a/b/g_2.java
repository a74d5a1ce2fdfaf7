// Stands in for the drag-and-drop library's wrapper adapter: shows the wrapped adapter's items
// and passes its notifications on to the grid.
package g.f.a.a.a.b;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class g_2 extends RecyclerView.e_2 {
    public final RecyclerView.e_2 wrapped;

    // The manager drives the drags; the wrapper itself only hands on to the wrapped adapter.
    public g_2(m_2 manager, RecyclerView.e_2 adapter) {
        this.wrapped = adapter;
        J(adapter.c);
        adapter.b_3.observers.add(new RecyclerView.AdapterObserver() {
            public void changed() {
                b_3.b();
            }

            public void moved(int fromPosition, int toPosition) {
                b_3.c(fromPosition, toPosition);
            }
        });
    }

    @Override
    public RecyclerView.z D(ViewGroup parent, int viewType) {
        return wrapped.D(parent, viewType);
    }

    @Override
    public void B(RecyclerView.z holder, int position) {
        wrapped.B(holder, position);
    }

    @Override
    public int s() {
        return wrapped.s();
    }

    @Override
    public long t(int position) {
        return wrapped.t(position);
    }
}
