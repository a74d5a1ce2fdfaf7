package org.peltanor.radio;

import android.animation.ArgbEvaluator;
import android.app.Fragment;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.leanback.widget.SearchOrbView;
import androidx.leanback.widget.TitleView$a;

import d.n.n.h_2;
import d.n.n.i_2;
import d.n.s.a2;
import d.n.s.b1;
import d.n.s.c1;
import d.n.s.d0;
import d.n.s.f1;
import d.n.s.h0;
import d.n.s.o0;
import d.n.s.x0;
import d.n.s.y1;

import java.util.Collection;
import java.util.LinkedHashMap;

import org.peltanor.radio.model.ChannelListMode;

import app.radio.core.BrowseSearchClickListener;
import app.radio.core.ChannelItemClickListener;
import app.radio.core.GridFragment;
import q.c.a.ui.ChannelPresenter;

/**
 * Browse screen with two header rows, all channels and favorites; RowFragmentFactory turns each
 * row into its channel grid.
 */
public class TvBrowseFragment extends h_2 {

	public static class FavoritesRowLoader extends ChannelRowsLoader {
		@Override
		public void populateRows() {
			// The list mode is switched before channelList is read, so the grid is filled from the
			// list as it stands after the switch.
			RadioApplication.instance.updateChannelListMode(ChannelListMode.FAVORITES, true);
			Collection channels = RadioApplication.instance.channelList;
			this.rowAdapter.g();
			d.n.s.b rowAdapter = this.rowAdapter;
			if (rowAdapter == null)
				throw null;
			int size = channels.size();
			// An empty list inserts nothing and sends no range notification.
			if (size != 0) {
				// The whole list goes in at index 0 and is reported as one range of size items
				// starting there.
				rowAdapter.c.addAll(0, channels);
				rowAdapter.a_4.c(0, size);
			}
		}
	}

	public static class AllChannelsRowLoader extends ChannelRowsLoader {
		@Override
		public void populateRows() {
			RadioApplication.instance.updateChannelListMode(ChannelListMode.ALL, true);
			Collection channels = RadioApplication.instance.channelList;
			this.rowAdapter.g();
			d.n.s.b rowAdapter = this.rowAdapter;
			if (rowAdapter == null) {
				throw null;
			}
			int size = channels.size();
			if (size != 0) {
				rowAdapter.c.addAll(0, channels);
				rowAdapter.a_4.c(0, size);
			}
		}
	}

	/**
	 * Base for both channel grids. Subclasses fill rowAdapter in populateRows, which onCreate
	 * calls only after the adapter and presenters exist.
	 */
	public static abstract class ChannelRowsLoader extends GridFragment {
		public d.n.s.b rowAdapter;

		public abstract void populateRows();

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			a2 gridPresenter = new a2(1);

			Point size = new Point();
			WindowManager wm = getActivity().getWindow().getWindowManager();
			Display display = wm.getDefaultDisplay();
			display.getSize(size);
			int columns;
			// Screens at least 1920 pixels wide get 6 columns and narrower ones get 4, so a
			// 1280-wide display shows 4.
			if (size.x >= 1920) {
				columns = 6;
			} else {
				columns = 4;
			}
			if (columns < 0) {
				throw new IllegalArgumentException("Invalid number of columns");
			}
			if (gridPresenter.a_4 != columns) {
				gridPresenter.a_4 = columns;
			}

			this.gridPresenter = gridPresenter;
			gridPresenter.f = this.itemSelectedListener;

			if (this.rowPresenter != null) {
				gridPresenter.g = this.rowPresenter;
			}

			ChannelPresenter cardPresenter = new ChannelPresenter();
			// rowsAdapter and rowAdapter are the same object, so whatever populateRows adds is what
			// the grid shows.
			this.rowsAdapter = this.rowAdapter = new d.n.s.b(cardPresenter);
			this.restoreSelection();

			this.rowPresenter = new ChannelItemClickListener(this);
			if (this.gridPresenter != null)
				this.gridPresenter.g = this.rowPresenter;

			// Before this point rowAdapter is null, and the subclasses' first call on it would
			// throw.
			this.populateRows();

			h_2.p_2 svh = this.scrollListener;
			if(svh != null) {
				h_2.n_2 vh = svh.c;
				if(vh != null) {
					h_2 f = vh.this$0;
					h_2.p_2 rvh = f.F;
					if(rvh != null && rvh.c == vh && f.b0) {
						f.x.c(f.D);
					}
				}
			}
		}
	}

	/**
	 * Row id 1 gives the all-channels grid and id 2 the favorites grid. Any other id throws
	 * IllegalArgumentException.
	 */
	public static class RowFragmentFactory extends h_2.m_2 {
		public final d.n.n.b backgroundManager;

		public RowFragmentFactory(d.n.n.b backgroundManager) {
			this.backgroundManager = backgroundManager;
		}

		@Override
		public Fragment a(Object rowObj) {
			f1 row = (f1) rowObj;
			backgroundManager.g(null);

			long id = row.a.a;
			if (id == 1) {
				return new AllChannelsRowLoader();
			} else if (id == 2) {
				return new FavoritesRowLoader();
			}
			throw new IllegalArgumentException(String.format("Invalid row %s", rowObj));
		}
	}

	public d.n.n.b backgroundManager;
	public d.n.s.b rowsAdapter;

	public TvBrowseFragment() {
		new ArgbEvaluator();
		new LinkedHashMap<>(0, 0.75F, true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		u(1);
		R = true;
		N = Color.DKGRAY;
		O = true;
		d.n.n.l_2 headersFragment = H;
		if (headersFragment != null) {
			headersFragment.n = Color.DKGRAY;
			headersFragment.o = true;
			ViewGroup gridView = headersFragment.c;
			if (gridView != null) {
				gridView.setBackgroundColor(Color.DKGRAY);
				headersFragment.m(headersFragment.n);
			}
		}

		int mDefaultBackgroundColor = getResources().getColor(org.peltanor.radio.R.color.colorAccent);

		// Both orb colors use the accent color.
		SearchOrbView.c_2 searchColors = g_3 = new SearchOrbView.c_2(mDefaultBackgroundColor, mDefaultBackgroundColor, 0);
		h = true;
		y1 orbTitleViewAdapter = super.f;
		// Each title setting is stored in its field first and pushed to the title view only if
		// that view adapter already exists.
		if (orbTitleViewAdapter != null) {
			((TitleView$a) orbTitleViewAdapter).this$0.setSearchAffordanceColors(searchColors);
		}
		Drawable mBadgeDrawable = getResources().getDrawable(org.peltanor.radio.R.drawable.web_hi_res_256);
		if (d_4 != mBadgeDrawable) {
			d_4 = mBadgeDrawable;
			y1 titleViewAdapter = super.f;
			if (titleViewAdapter != null) {
				((TitleView$a) titleViewAdapter).this$0.setBadgeDrawable(mBadgeDrawable);
			}
		}

		c = getString(org.peltanor.radio.R.string.app_name);
		y1 titleViewAdapter = super.f;
		if (titleViewAdapter != null) {
			((TitleView$a) titleViewAdapter).this$0.setTitle(c);
		}

		i = new BrowseSearchClickListener(this);
		y1 titleViewAdapter2 = super.f;
		if (titleViewAdapter2 != null) {
			((TitleView$a) titleViewAdapter2).this$0.setOnSearchClickedListener(i);
		}

		rowsAdapter = new d.n.s.b(new o0());
		K = rowsAdapter;
		c1 presenterSelector = rowsAdapter.b;
		// A null presenter selector throws. The selector already in use is left as it is.
		if (presenterSelector == null) {
			throw new IllegalArgumentException("Adapter.getPresenterSelector() is null");
		} else if (presenterSelector == L) {
			// NOP.
		} else {
			L = presenterSelector;
			b1[] presenters = presenterSelector.b();
			h0 myRowPresenter = new h0();
			// The array has one slot more than the existing presenters, with h0 last; three
			// presenters give length 4 with h0 at index 3.
			int length = presenters.length + 1;
			b1[] tmp = new b1[length];
			System.arraycopy(presenters, 0, tmp, 0, presenters.length);
			tmp[length - 1] = myRowPresenter;
			K.d(new i_2(this, presenterSelector, myRowPresenter, tmp));
		}

		// Applied to the headers only when the view already exists.
		if (getView() != null) {
			B();
			H.h(K);
		}

		// Header ids 1 and 2 must match the ids RowFragmentFactory checks, or it throws when
		// building the row.
		d0 header = new d0(1, getString(org.peltanor.radio.R.string.all_channels));
		x0 row1 = new x0(header);
		rowsAdapter.f(row1);

		header = new d0(2, getString(org.peltanor.radio.R.string.favorites));
		x0 row2 = new x0(header);
		rowsAdapter.f(row2);

		backgroundManager = d.n.n.b.c(this.getActivity());
		backgroundManager.a(this.getActivity().getWindow());
		h_2.r_2 mFragmentFactory = E;
		RowFragmentFactory _factory = new RowFragmentFactory(backgroundManager);
		// The factory is registered for x0, the row type of both rows added above.
		mFragmentFactory.a.put(x0.class, _factory);
	}
}
