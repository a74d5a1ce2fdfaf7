/*
 * Builds a TV browse screen with two header rows, all channels and favorites, and a channel grid
 * for the selected header. Each header is a PageRow, and RowFragmentFactory turns its header id
 * into a loader fragment. Each loader extends ChannelRowsLoader, whose onCreate sizes the grid
 * from the display width, creates the card adapter and then calls populateRows. populateRows
 * switches the mode on the RadioApplication.instance singleton and copies its channelList into
 * that adapter, so the grid shows whichever list the latest switch produced. The outer onCreate
 * sets colours, badge, title and the search listener, then registers the factory for PageRow.
 */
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

import androidx.leanback.app.BackgroundManager;
import androidx.leanback.app.BrowseFragment;
import androidx.leanback.app.HeadersFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.InvisibleRowPresenter;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.PageRow;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.SearchOrbView;
import androidx.leanback.widget.TitleView$a;
import androidx.leanback.widget.TitleViewAdapter;
import androidx.leanback.widget.VerticalGridPresenter;

import d.n.n.i_2;

import java.util.Collection;
import java.util.LinkedHashMap;

import org.peltanor.radio.model.ChannelListMode;

import app.radio.core.BrowseSearchClickListener;
import app.radio.core.ChannelItemClickListener;
import app.radio.core.GridFragment;
import q.c.a.ui.ChannelPresenter;

public class TvBrowseFragment extends BrowseFragment {

	/**
	 * Content fragment for the header with id 2. It switches the application to favorites mode
	 * before it copies the channel list into the grid.
	 */
	public static class FavoritesRowLoader extends ChannelRowsLoader {
		@Override
		public void populateRows() {
			// The mode is switched before channelList is read, so the read happens after the
			// switch.
			RadioApplication.instance.updateChannelListMode(ChannelListMode.FAVORITES, true);
			Collection channels = RadioApplication.instance.channelList;
			// Clearing first means each call replaces the grid contents rather than appending to
			// them.
			this.rowAdapter.clear();
			ArrayObjectAdapter rowAdapter = this.rowAdapter;
			if (rowAdapter == null)
				throw null;
			// An empty channel list skips the insert, which leaves the grid empty after the clear
			// above.
			int size = channels.size();
			if (size != 0) {
				rowAdapter.c.addAll(0, channels);
				rowAdapter.a_4.c(0, size);
			}
		}
	}

	/**
	 * Content fragment for the header with id 1; it works like FavoritesRowLoader but switches to
	 * ALL mode.
	 */
	public static class AllChannelsRowLoader extends ChannelRowsLoader {
		@Override
		public void populateRows() {
			RadioApplication.instance.updateChannelListMode(ChannelListMode.ALL, true);
			Collection channels = RadioApplication.instance.channelList;
			this.rowAdapter.clear();
			ArrayObjectAdapter rowAdapter = this.rowAdapter;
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
	 * Grid fragment base shared by both loaders. Subclasses supply only populateRows, which
	 * onCreate calls once the adapter exists.
	 */
	public static abstract class ChannelRowsLoader extends GridFragment {
		/**
		 * Created in onCreate and filled by populateRows, so populateRows must not run before
		 * onCreate has set it.
		 */
		public ArrayObjectAdapter rowAdapter;

		/**
		 * Implementations must fill rowAdapter. They run once, at the end of onCreate.
		 */
		public abstract void populateRows();

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			VerticalGridPresenter gridPresenter = new VerticalGridPresenter(1);

			Point size = new Point();
			WindowManager wm = getActivity().getWindow().getWindowManager();
			Display display = wm.getDefaultDisplay();
			display.getSize(size);
			int columns;
			// The column count comes from the display width in pixels: a display 1920 wide gives 6
			// columns, one 1280 wide gives 4.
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

			// Every card in the grid is drawn by a ChannelPresenter.
			ChannelPresenter cardPresenter = new ChannelPresenter();
			// rowsAdapter and rowAdapter are the same object, so whatever populateRows adds is what
			// the grid shows.
			this.rowsAdapter = this.rowAdapter = new ArrayObjectAdapter(cardPresenter);
			this.restoreSelection();

			this.rowPresenter = new ChannelItemClickListener(this);
			if (this.gridPresenter != null)
				this.gridPresenter.g = this.rowPresenter;

			// This call comes after the adapter and click listener are set, so the items it adds
			// land in the adapter that the grid presenter uses.
			this.populateRows();

			// Each link from scrollListener up to the hosting BrowseFragment is null-checked. The
			// final call runs only when the host's main fragment adapter points back to the same
			// host and the host's b0 flag is set.
			BrowseFragment.MainFragmentAdapter svh = this.scrollListener;
			if(svh != null) {
				BrowseFragment.FragmentHost vh = svh.c;
				if(vh != null) {
					BrowseFragment f = vh.this$0;
					BrowseFragment.MainFragmentAdapter rvh = f.mMainFragmentAdapter;
					if(rvh != null && rvh.c == vh && f.b0) {
						f.x.c(f.D);
					}
				}
			}
		}
	}

	/**
	 * Creates the content fragment for each header row: id 1 gives AllChannelsRowLoader, id 2
	 * gives FavoritesRowLoader, and any other id throws IllegalArgumentException naming the row.
	 */
	public static class RowFragmentFactory extends BrowseFragment.FragmentFactory {
		public final BackgroundManager backgroundManager;

		public RowFragmentFactory(BackgroundManager backgroundManager) {
			this.backgroundManager = backgroundManager;
		}

		@Override
		public Fragment a(Object rowObj) {
			Row row = (Row) rowObj;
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

	/**
	 * Attached to the activity window in onCreate and passed to the factory.
	 */
	public BackgroundManager backgroundManager;
	/**
	 * Holds the two header PageRows, which are added in onCreate.
	 */
	public ArrayObjectAdapter rowsAdapter;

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
		// When a headers fragment exists and its view group has been created, dark grey is applied
		// to that view group at once.
		HeadersFragment headersFragment = H;
		if (headersFragment != null) {
			headersFragment.n = Color.DKGRAY;
			headersFragment.o = true;
			ViewGroup gridView = headersFragment.c;
			if (gridView != null) {
				gridView.setBackgroundColor(Color.DKGRAY);
				headersFragment.m(headersFragment.n);
			}
		}

		// The accent colour serves as both orb colours below.
		int mDefaultBackgroundColor = getResources().getColor(org.peltanor.radio.R.color.colorAccent);

		// An icon colour of 0 is fully transparent.
		SearchOrbView.Colors searchColors = mSearchAffordanceColors = new SearchOrbView.Colors(mDefaultBackgroundColor, mDefaultBackgroundColor, 0);
		h = true;
		TitleViewAdapter orbTitleViewAdapter = super.mTitleViewAdapter;
		// Each title setting in this method is pushed to the title view only when a title view
		// adapter exists; otherwise only the stored field changes.
		if (orbTitleViewAdapter != null) {
			((TitleView$a) orbTitleViewAdapter).this$0.setSearchAffordanceColors(searchColors);
		}
		Drawable mBadgeDrawable = getResources().getDrawable(org.peltanor.radio.R.drawable.web_hi_res_256);
		// The badge is pushed only when the drawable differs from the one already stored.
		if (d_4 != mBadgeDrawable) {
			d_4 = mBadgeDrawable;
			TitleViewAdapter titleViewAdapter = super.mTitleViewAdapter;
			if (titleViewAdapter != null) {
				((TitleView$a) titleViewAdapter).this$0.setBadgeDrawable(mBadgeDrawable);
			}
		}

		c = getString(org.peltanor.radio.R.string.app_name);
		TitleViewAdapter titleViewAdapter = super.mTitleViewAdapter;
		if (titleViewAdapter != null) {
			((TitleView$a) titleViewAdapter).this$0.setTitle(c);
		}

		i = new BrowseSearchClickListener(this);
		TitleViewAdapter titleViewAdapter2 = super.mTitleViewAdapter;
		if (titleViewAdapter2 != null) {
			((TitleView$a) titleViewAdapter2).this$0.setOnSearchClickedListener(i);
		}

		// The header rows use ListRowPresenter. Its selector is then checked: a null selector
		// throws, and an unchanged selector is left alone.
		rowsAdapter = new ArrayObjectAdapter(new ListRowPresenter());
		K = rowsAdapter;
		PresenterSelector presenterSelector = rowsAdapter.mPresenterSelector;
		if (presenterSelector == null) {
			throw new IllegalArgumentException("Adapter.getPresenterSelector() is null");
		} else if (presenterSelector == L) {
			// NOP.
		} else {
			L = presenterSelector;
			Presenter[] presenters = presenterSelector.getPresenters();
			InvisibleRowPresenter myRowPresenter = new InvisibleRowPresenter();
			// The array has one slot more than the existing presenters, with InvisibleRowPresenter last; three
			// presenters give length 4 with InvisibleRowPresenter at index 3.
			int length = presenters.length + 1;
			Presenter[] tmp = new Presenter[length];
			System.arraycopy(presenters, 0, tmp, 0, presenters.length);
			tmp[length - 1] = myRowPresenter;
			K.d(new i_2(this, presenterSelector, myRowPresenter, tmp));
		}

		if (getView() != null) {
			B();
			H.h(K);
		}

		// Header ids 1 and 2 here are the values RowFragmentFactory switches on, so a row with any
		// other id would make it throw.
		HeaderItem header = new HeaderItem(1, getString(org.peltanor.radio.R.string.all_channels));
		PageRow row1 = new PageRow(header);
		rowsAdapter.add(row1);

		header = new HeaderItem(2, getString(org.peltanor.radio.R.string.favorites));
		PageRow row2 = new PageRow(header);
		rowsAdapter.add(row2);

		// The same BackgroundManager is attached to the activity window and then passed to the
		// factory.
		backgroundManager = BackgroundManager.getInstance(this.getActivity());
		backgroundManager.attach(this.getActivity().getWindow());
		BrowseFragment.MainFragmentAdapterRegistry mFragmentFactory = mMainFragmentAdapterRegistry;
		RowFragmentFactory _factory = new RowFragmentFactory(backgroundManager);
		// The factory is registered for PageRow, the row type of both rows added above.
		mFragmentFactory.mItemToFragmentFactoryMapping.put(PageRow.class, _factory);
	}
}
