// Stands in for Leanback's HeadersFragment: a list c of the rows' header names; choosing one shows
// its row in the browse fragment (the parent).
package androidx.leanback.app;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Row;

public class HeadersFragment extends Fragment {
    /** Background colour (o: set). */
    public int n;
    public boolean o;
    public ViewGroup c;
    private ScrollView root;
    private ObjectAdapter adapter;
    private final Runnable observer = new Runnable() {
        @Override
        public void run() {
            showHeaders();
        }
    };

    public void h(ObjectAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.a_4.unregister(observer);
        }
        this.adapter = adapter;
        adapter.a_4.register(observer);
        showHeaders();
    }

    /** Colours the list's surroundings. */
    public void m(int color) {
        root.setBackgroundColor(color);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = new ScrollView(inflater.getContext());
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setId(d.n.f_2.browse_headers);
        root.addView(list);
        c = list;
        if (o) {
            c.setBackgroundColor(n);
            m(n);
        }
        showHeaders();
        return root;
    }

    /**
     * Each header here is a plain TextView with the row's name, and every adapter change rebuilds
     * them all; the library's fragment lists the rows in a vertical grid through a header
     * presenter.
     */
    private void showHeaders() {
        if (c == null || adapter == null) {
            return;
        }
        c.removeAllViews();
        for (int i = 0; i < adapter.e(); i++) {
            final int position = i;
            TextView header = new TextView(c.getContext());
            header.setText(((Row) adapter.a(i)).a.name);
            header.setFocusable(true);
            header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BrowseFragment) getParentFragment()).setSelectedPosition(position);
                }
            });
            header.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    BrowseFragment browse = (BrowseFragment) getParentFragment();
                    if (hasFocus && browse.selectedPosition != position) {
                        browse.setSelectedPosition(position);
                    }
                }
            });
            c.addView(header);
        }
    }
}
