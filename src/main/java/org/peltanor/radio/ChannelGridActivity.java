/*
 * Shows the channels as a grid with search, drag-to-reorder and a lock toggle that changes what a
 * tap does. onCreate builds the grid from a copy of the app's channel list, wraps the adapter for
 * dragging, attaches the drag helper and registers on the event bus, through which taps arrive as
 * ChannelGridItemSelectedEvent. When the grid is locked a tap posts a load command and the screen
 * stays open; otherwise the chosen index is returned to the caller and the activity finishes. A
 * finished drag in favourites mode posts the list.
 */
package org.peltanor.radio;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import g.e.b.b.j.a.t42;
import g.f.a.a.a.b.g_2;
import g.f.a.a.a.b.l_2;
import g.f.a.a.a.b.m_2;
import g.f.a.a.a.b.o_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.peltanor.radio.adapters.ChannelGridAdapter;
import org.peltanor.radio.events.ChannelGridItemSelectedEvent;
import org.peltanor.radio.events.FavoriteListReorderedEvent;
import org.peltanor.radio.events.PlayerCommandEvent;
import org.peltanor.radio.model.Channel;
import org.peltanor.radio.model.ChannelListMode;
import org.peltanor.radio.model.FavoriteList;
import org.peltanor.radio.model.PlayerCommand;

import app.radio.core.BaseActivity;
import app.radio.core.ChannelBackListener;
import app.radio.core.SettingsStore;
import app.radio.di.DaggerAppComponent;
import app.ui.MessageLevel;
import app.ui.SpacingItemDecoration;

public class ChannelGridActivity extends BaseActivity implements m_2.f_2 {
    public ChannelGridAdapter adapter;
    /**
     * A copy of the app-wide list taken in onCreate; the main adapter is built on it and
     * onItemDragFinished posts it.
     */
    public ArrayList<Channel> channels;
    public EventBus eventBus;
    public FavoriteList favorites;
    @BindView(R.id.channelGridView)
    public RecyclerView recyclerView;
    /**
     * Set from the showsearch extra; it expands the search view and skips positioning the grid at
     * the current channel.
     */
    public boolean searchVisible;
    public SettingsStore settings;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    class SearchQueryListener implements SearchView.OnQueryTextListener {
        SearchQueryListener() {
        }

        /**
         * Filters the full app list, not the grid's current contents, by case-insensitive
         * substring, so "rock" matches "Classic Rock FM" and an empty query keeps every channel.
         * Filtering runs only on submit, since onQueryTextChange returns false.
         */
        public boolean onQueryTextSubmit(String searchString) {
            List<Channel> newChannels = new ArrayList();
            Iterator it = RadioApplication.instance.channelList.iterator();
            while (it.hasNext()) {
                Channel channel = (Channel) it.next();
                if (channel.channelName.toLowerCase().contains(searchString.toLowerCase())) {
                    newChannels.add(channel);
                }
            }
            // The filtered adapter gets 0 as its last argument instead of the current index, and
            // is set on the grid directly rather than through the wrapper built in onCreate.
            ChannelGridActivity.this.adapter = new ChannelGridAdapter(ChannelGridActivity.this, new ArrayList(newChannels), ChannelGridActivity.this.favorites, ChannelGridActivity.this.settings, 0);
            ChannelGridActivity.this.recyclerView.setAdapter(ChannelGridActivity.this.adapter);
            return true;
        }

        public boolean onQueryTextChange(String newText) {
            return false;
        }
    }

    class GridLockClickListener implements MenuItem.OnMenuItemClickListener {
        GridLockClickListener() {
        }

        /**
         * Flips the CHANNELGRIDLOCKED preference and sets the icon to match: closed lock when
         * locked, open lock when not. commit writes synchronously, so the next tap already sees
         * the new state; returning false leaves the click unconsumed.
         */
        public boolean onMenuItemClick(MenuItem item) {
            if (ChannelGridActivity.this.settings.isChannelGridLocked()) {
                SharedPreferences.Editor editor = ChannelGridActivity.this.settings.preferences.edit();
                editor.putBoolean("CHANNELGRIDLOCKED", false);
                editor.commit();
                item.setIcon(R.drawable.ic_lock_open_white_24dp);
            } else {
                SharedPreferences.Editor editor = ChannelGridActivity.this.settings.preferences.edit();
                editor.putBoolean("CHANNELGRIDLOCKED", true);
                editor.commit();
                item.setIcon(R.drawable.ic_lock_outline_white_24dp);
            }
            return false;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerAppComponent appComponent = (DaggerAppComponent) RadioApplication.instance.getAppComponent();
        // appPreferences, colorCache and context are inherited fields; appPreferences and settings
        // are both filled from the settings store provider.
        this.appPreferences = appComponent.settingsStoreProvider.get();
        this.colorCache = appComponent.imageCacheProvider.get();
        this.eventBus = appComponent.eventBusProvider.get();
        this.favorites = appComponent.favoriteListProvider.get();
        this.settings = appComponent.settingsStoreProvider.get();
        setContentView(R.layout.activity_channel_grid);
        // Binding must follow setContentView so the grid and toolbar views exist; a missing view
        // throws.
        ButterKnife.bind(this);
        // A new list, so the grid's list is separate from the app-wide list that onEvent indexes
        // into.
        this.channels = new ArrayList(RadioApplication.instance.channelList);
        this.adapter = new ChannelGridAdapter(this, this.channels, this.favorites, this.settings, RadioApplication.instance.currentIndex);
        this.recyclerView.h(new SpacingItemDecoration(context, R.dimen.channel_grid_margin), -1);
        m_2 dragHelper = new m_2();
        dragHelper.n = false;
        // Set true only when the list mode is favourites.
        dragHelper.m = RadioApplication.instance.channelListMode == ChannelListMode.FAVORITES;
        dragHelper.U = this;
        dragHelper.w.d = 0.8f;
        dragHelper.w.b = 1.15f;
        dragHelper.w.c = 7.0f;
        // Orientation 1 is portrait, which gets two columns; any other orientation gets four.
        if (getResources().getConfiguration().orientation == 1) {
            this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        } else {
            this.recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        }
        // wrap the adapter for drag and drop, which needs stable ids
        if (!this.adapter.c) {
            throw new IllegalArgumentException("The passed adapter does not support stable IDs");
        }
        // The helper wraps at most one adapter, and the wrapper, not the adapter itself, is what
        // the grid receives.
        if (dragHelper.x != null) {
            throw new IllegalStateException("already have a wrapped adapter");
        }
        this.recyclerView.setAdapter(dragHelper.x = new g_2(dragHelper, this.adapter));
        // attach the drag helper to the grid
        if (dragHelper.d_4 == null) {
            // These checks fail if the helper was released or already has a grid, so this block
            // can run only once per helper.
            throw new IllegalStateException("Accessing released object");
        }
        if (dragHelper.a_4 != null) {
            throw new IllegalStateException("RecyclerView instance has already been set");
        }
        dragHelper.a_4 = this.recyclerView;
        this.recyclerView.i(dragHelper.e);
        dragHelper.a_4.q.add(dragHelper.d_4);
        dragHelper.g_3 = dragHelper.a_4.getResources().getDisplayMetrics().density;
        dragHelper.h = ViewConfiguration.get(dragHelper.a_4.getContext()).getScaledTouchSlop();
        // Scaled from the touch slop with rounding: a slop of 8 px gives 8 × 1.5 + 0.5 = 12.5,
        // truncated to 12.
        dragHelper.i = (int) (dragHelper.h * 1.5f + 0.5f);
        dragHelper.T = new m_2.e_2(dragHelper);
        int layoutType = t42.N(dragHelper.a_4);
        // Only layout types 0 and 1 get a decorator here; for any other value none is created.
        if (layoutType != 0) {
            if (layoutType == 1) {
                dragHelper.f = new o_2(dragHelper.a_4);
            }
        } else {
            dragHelper.f = new l_2(dragHelper.a_4);
        }
        g.f.a.a.a.b.b decorator = dragHelper.f;
        // Its own flag ensures it is added to the grid only once.
        if (decorator != null && !decorator.d_4) {
            decorator.e = decorator.h(0);
            decorator.f = decorator.h(1);
            decorator.a.h(decorator, -1);
            decorator.d_4 = true;
        }
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.toolbar.setNavigationOnClickListener(new ChannelBackListener(this));
        // Paired with unregister in onDestroy, so tap events reach this activity only while it
        // exists.
        this.eventBus.register(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.searchVisible = extras.getBoolean("showsearch");
        }
        // When opened for search, the grid is not positioned at the current channel.
        if (!this.searchVisible) {
            this.recyclerView.getLayoutManager().V0(RadioApplication.instance.currentIndex);
        }
        applyThemeColor(RadioApplication.instance.getCurrentChannel().logoUrl);
        if (RadioApplication.instance.channelListMode == ChannelListMode.FAVORITES) {
            // The hint appears only in favourites mode, the one mode in which finished drags are
            // posted.
            t42.i0(this, MessageLevel.Info, getString(R.string.channel_organize_hint), 0);
        }
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.options_menu, menu);
        MenuItem item = menu.findItem(R.id.gridlock);
        // The icon reflects the stored lock state each time the menu is built.
        if (this.settings.isChannelGridLocked()) {
            item.setIcon(R.drawable.ic_lock_outline_white_24dp);
        } else {
            item.setIcon(R.drawable.ic_lock_open_white_24dp);
        }
        item.setOnMenuItemClickListener(new GridLockClickListener());
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setIconified(!this.searchVisible);
        searchView.setOnQueryTextListener(new SearchQueryListener());
        return true;
    }

    @Subscribe
    public void onEvent(ChannelGridItemSelectedEvent event) {
        // i counts positions in the app-wide channel list, so the index posted or returned is a
        // position in that list even when the grid shows search results; the third channel gives
        // 2.
        int i = 0;
        for (Channel channel : RadioApplication.instance.channelList) {
            if (channel.channelId.equals(event.channelId)) {
                if (this.settings.isChannelGridLocked()) {
                    // Locked: the channel is loaded in place and the activity stays open.
                    this.eventBus.post(new PlayerCommandEvent(PlayerCommand.LOAD, i));
                    final Channel tempChannel = channel;
                    DrawableTypeRequest<String> requestBuilder = Glide.with(this.context).load(channel.logoUrl);
                    requestBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
                    requestBuilder.placeholder(getResources().getDrawable(R.drawable.ic_radio));
                    requestBuilder.into(new SimpleTarget<GlideDrawable>() {
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                            GlideDrawable drawable = (GlideDrawable) resource;
                            // The background adapts by default; when adapt_background is false the
                            // logo is still loaded but the theme colour is left as it was.
                            if (ChannelGridActivity.this.settings.preferences.getBoolean("adapt_background", true)) {
                                // The palette colour is computed for this logo URL before
                                // applyThemeColor is called with the same URL.
                                ChannelGridActivity.this.colorCache.getPaletteColor(drawable, tempChannel.logoUrl);
                                ChannelGridActivity.this.applyThemeColor(tempChannel.logoUrl);
                            }
                        }
                    });
                } else {
                    // Unlocked: the position goes back to the caller under SELECTED_CHANNEL with
                    // RESULT_OK (-1), and the activity closes.
                    Bundle bundle = new Bundle();
                    bundle.putInt("SELECTED_CHANNEL", i);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    setResult(-1, intent);
                    finish();
                }
                // Only the first matching id counts; with no match nothing happens.
                break;
            } else {
                i++;
            }
        }
    }

    public void onPause() {
        super.onPause();
        // Slides down when leaving and slides up when shown.
        overridePendingTransition(R.anim.slide_in_down, R.anim.slide_out_down);
    }

    public void onResume() {
        super.onResume();
        overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
    }

    public void onDestroy() {
        super.onDestroy();
        this.eventBus.unregister(this);
    }

    /**
     * A drag in the grid has ended. When it moved a channel in favourites mode, the grid's list,
     * now in its new order, is posted so FavoriteList stores that order.
     */
    public void onItemDragFinished(int fromPosition, int toPosition) {
        // Dropping an item where it started, such as 3 to 3, posts nothing, and outside favourites
        // mode no order is posted at all.
        if (fromPosition != toPosition && RadioApplication.instance.channelListMode == ChannelListMode.FAVORITES) {
            this.eventBus.post(new FavoriteListReorderedEvent(this.channels));
        }
    }

    @Override
    public boolean handleMenuItem(MenuItem item) {
        return false;
    }
}
