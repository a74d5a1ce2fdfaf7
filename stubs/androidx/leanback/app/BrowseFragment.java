// Stands in for Leanback's BrowseFragment: a title (badge or title, search orb) over a headers list
// of the rows adapter K and a main area showing the fragment that mMainFragmentAdapterRegistry's factory makes for the chosen row.
package androidx.leanback.app;

import android.app.Fragment;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.PageRow;
import androidx.leanback.widget.PresenterSelector;
import androidx.leanback.widget.SearchOrbView;
import androidx.leanback.widget.TitleView;
import androidx.leanback.widget.TitleView$a;
import androidx.leanback.widget.TitleViewAdapter;

import java.util.HashMap;
import java.util.Map;

public class BrowseFragment extends Fragment {

    /** FragmentFactory: the main fragment for a row. */
    public static abstract class FragmentFactory {
        public abstract Fragment a(Object row);
    }

    /** MainFragmentAdapterRegistry: the factory for each row class. */
    public static class MainFragmentAdapterRegistry {
        public final Map<Class<?>, FragmentFactory> mItemToFragmentFactoryMapping = new HashMap<>();
    }

    /** MainFragmentAdapterProvider: a main fragment gives its adapter. */
    public interface MainFragmentAdapterProvider {
        MainFragmentAdapter getMainFragmentAdapter();
    }

    /** MainFragmentAdapter: the browse screen's handle on a main fragment; c is its host. */
    public static class MainFragmentAdapter {
        public final Fragment fragment;
        public FragmentHost c;

        public MainFragmentAdapter(Fragment fragment) {
            this.fragment = fragment;
        }

        /** Entrance done (true) or not yet (false). */
        public void f(boolean afterEntrance) {
        }
    }

    /** FragmentHost: what the main fragment tells the browse screen. */
    public static class FragmentHost {
        public final BrowseFragment this$0;

        FragmentHost(BrowseFragment fragment) {
            this$0 = fragment;
        }

        /** The main fragment's view was created. */
        public void a(MainFragmentAdapter adapter) {
            this$0.x.c(VIEW_CREATED);
        }

        /** Shows or hides the title. */
        public void b(boolean show) {
            this$0.titleView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** The main fragment's events: once its data is ready (D) and its view created, its entrance is done. */
    public class Events {
        private int fired;

        public void c(int event) {
            fired |= event;
            if (fired == (D | VIEW_CREATED) && mMainFragmentAdapter != null) {
                mMainFragmentAdapter.f(true);
            }
        }
    }

    private static final int VIEW_CREATED = 2;

    /** Title, badge, title view adapter, search orb colours (h: set) and search click listener. */
    public String c;
    public Drawable d_4;
    public TitleViewAdapter mTitleViewAdapter;
    public SearchOrbView.Colors mSearchAffordanceColors;
    public boolean h;
    public View.OnClickListener i;

    public final MainFragmentAdapterRegistry mMainFragmentAdapterRegistry = new MainFragmentAdapterRegistry();
    public MainFragmentAdapter mMainFragmentAdapter;
    public HeadersFragment H;
    public ObjectAdapter K;
    public PresenterSelector L;
    /** Brand colour (O: set) and the headers' back transition. */
    public int N;
    public boolean O;
    public boolean R;
    /** The row shown is a page row. */
    public boolean b0;
    public final Events x = new Events();
    public final int D = 1;

    private int headersState = 1;
    int selectedPosition = -1;
    private TitleView titleView;
    private View headersDock;

    /** Headers state: 1 shown, otherwise hidden. */
    public void u(int state) {
        headersState = state;
        if (headersDock != null) {
            headersDock.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows the first row after the rows adapter changed. */
    public void B() {
        if (K.e() > 0) {
            setSelectedPosition(0);
        }
    }

    /** Shows in the main area the fragment that the factory for the row's class makes. */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        Object row = K.a(position);
        Fragment fragment = mMainFragmentAdapterRegistry.mItemToFragmentFactoryMapping.get(row.getClass()).a(row);
        mMainFragmentAdapter = fragment instanceof MainFragmentAdapterProvider ? ((MainFragmentAdapterProvider) fragment).getMainFragmentAdapter() : null;
        if (mMainFragmentAdapter != null) {
            mMainFragmentAdapter.c = new FragmentHost(this);
        }
        b0 = row instanceof PageRow;
        x.fired = 0;
        getChildFragmentManager().beginTransaction().replace(d.n.f_2.scale_frame, fragment).commit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TitleView(inflater.getContext());
        titleView.setId(d.n.f_2.browse_title_group);
        titleView.setTitle(c);
        titleView.setBadgeDrawable(d_4);
        titleView.setOnSearchClickedListener(i);
        if (h) {
            titleView.setSearchAffordanceColors(mSearchAffordanceColors);
        }
        mTitleViewAdapter = new TitleView$a(titleView);
        root.addView(titleView);

        LinearLayout body = new LinearLayout(inflater.getContext());
        headersDock = new FrameLayout(inflater.getContext());
        headersDock.setId(d.n.f_2.browse_headers_dock);
        body.addView(headersDock, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout mainDock = new FrameLayout(inflater.getContext());
        mainDock.setId(d.n.f_2.scale_frame);
        body.addView(mainDock, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        u(headersState);

        H = new HeadersFragment();
        if (O) {
            H.n = N;
            H.o = true;
        }
        H.h(K);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getChildFragmentManager().beginTransaction().replace(d.n.f_2.browse_headers_dock, H).commit();
        if (K.e() > 0) {
            setSelectedPosition(Math.max(selectedPosition, 0));
        }
    }
}
