/*
 * RecyclerView adapter for a channel grid. Each cell shows the channel name and logo, plus a
 * favorite marker only in ALL mode. The selected cell is fully opaque and the others are dimmed. A
 * click stores the tapped position as selected and posts a ChannelGridItemSelectedEvent carrying
 * the channel id on the default EventBus. Moving an item reorders the backing list itself.
 */
package org.peltanor.radio.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import g.e.b.b.j.a.t42;
import g.f.a.a.a.b.d_2;
import g.f.a.a.a.b.k_2;

import java.util.List;

import org.peltanor.radio.R;
import org.peltanor.radio.RadioApplication;
import org.peltanor.radio.events.ChannelGridItemSelectedEvent;
import org.peltanor.radio.model.Channel;
import org.peltanor.radio.model.ChannelListMode;
import org.peltanor.radio.model.FavoriteList;
import org.peltanor.radio.ui.SquareImageView;

import org.greenrobot.eventbus.EventBus;

import app.radio.core.SettingsStore;

import timber.log.Timber;

public class ChannelGridAdapter extends RecyclerView.e_2 implements d_2,
    View.OnClickListener {

	public final Context context;
	public final List<Channel> channels;
	public SettingsStore listener;
	public FavoriteList favorites;
	/**
	 * Index of the highlighted cell: it starts at the constructor value and changes on each valid
	 * click.
	 */
	public int selectedPosition = 0;

	public ChannelGridAdapter(Context context, List<Channel> channels,
							  FavoriteList favorites, SettingsStore listener,
							  int selectedPosition) {
		super();
		super.J(true);
		this.listener = listener;
		this.context = context;
		this.channels = channels;
		this.selectedPosition = selectedPosition;
		this.favorites = favorites;
		LayoutInflater.from(context);
	}

	@Override
	public RecyclerView.z D(ViewGroup parent, int viewType) {
		View view =
				LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_grid_item, parent, false);
		view.setOnClickListener(this);
		boolean isLightTheme =
				listener.preferences.getBoolean("dark_background", false);
		return new ChannelGridItemViewHolder(view, isLightTheme);
	}

	@Override
	public void B(final RecyclerView.z holder, int position) {
		final ChannelGridItemViewHolder vh = (ChannelGridItemViewHolder) holder;
		Channel channel = channels.get(position);
		vh.textView.setText(channel.channelName);

		// The logo is fitted to the centre without animation, shows ic_radio while loading, and is
		// disk-cached as source data.
		DrawableTypeRequest<String> request = Glide.with(context).load(channel.logoUrl);
		request.fitCenter();
		request.dontAnimate();
		request.placeholder(R.drawable.ic_radio);
		request.diskCacheStrategy(DiskCacheStrategy.SOURCE);
		request.into(vh.imageView);

		// In ALL mode a favorite channel shows the marker and any other channel hides it. In
		// favorites mode the marker is always hidden, because the mode test fails first.
		if (RadioApplication.instance.channelListMode == ChannelListMode.ALL
				&& favorites.isFavorite(channel.channelId)) {
			vh.isFavoriteImg.setVisibility(View.VISIBLE);
		} else {
			vh.isFavoriteImg.setVisibility(View.GONE);
		}
		// Only the selected cell is drawn at alpha 1.0; for example, with selectedPosition 2,
		// cells 0, 1 and 3 get 0.7.
		if (position == selectedPosition) {
			vh.imageView.setAlpha(1.0f);
		} else {
			vh.imageView.setAlpha(0.7f);
		}
	}

	@Override
	public int s() {
		return channels.size();
	}

	@Override public long t(int position) {
		// Item ids come from Channel.hashCode, not from the position, so an id follows its channel
		// when the list is reordered.
		return channels.get(position).hashCode();
	}

	@Override
	public boolean p(RecyclerView.z holder, int x, int y, int dropPosition) {
		final ChannelGridItemViewHolder vh = (ChannelGridItemViewHolder) holder;
		return true;
	}

	@Override
	public void k(int fromPosition, int toPosition) {
		// The move removes and then reinserts: moving from 0 to 2 in [A,B,C,D] gives [B,C,A,D].
		final Channel selectedChannel = channels.remove(fromPosition);
		channels.add(toPosition, selectedChannel);
		b_3.c(fromPosition, toPosition);
	}

	@Override
	public void r(int position) {
		// Do nothing.
	}

	@Override
	public k_2 o(RecyclerView.z holder, int position) {
		final ChannelGridItemViewHolder vh = (ChannelGridItemViewHolder) holder;
		return null;
	}

	@Override
	public void onClick(View v) {
		Timber.i("View clicked");
		RecyclerView recyclerView = t42.O(v);
        RecyclerView.z vh = null;
        View child = recyclerView.D(v);
        if(child != null) {
            vh = recyclerView.M(child);
        }
		// When no holder is found for the tapped view, the click is ignored.
		if (vh != null) {
			int position = vh.h();
			// A position of -1 or below skips the selection change and the event.
			if (position > -1) {
				// With selectedPosition changed, later binds give this cell alpha 1.0 and dim
				// every other cell.
				selectedPosition = position;
				b_3.b();
				Channel channel = channels.get(position);
				// The event carries the channel id rather than the position.
				EventBus.getDefault().post(new ChannelGridItemSelectedEvent(channel.channelId));
			}
		}
	}

	@Override
	public void i(int positionStart, int itemCount, boolean isMove) {
	}

	public static class ChannelGridItemViewHolder extends g.f.a.a.a.c.a {
		@BindView(R.id.text) public TextView textView;
		@BindView(R.id.channelLogo) public SquareImageView imageView;
		@BindView(R.id.isfavoriteimg) public ImageView isFavoriteImg;
		public ChannelGridItemViewHolder(View view, boolean isLightTheme) {
			super(view);
			ButterKnife.bind(this, view);
			// As in ChannelAdapter, true gives a black logo background and false a white one.
			int backgroundColor = isLightTheme ? Color.BLACK : Color.WHITE;
			imageView.setBackgroundColor(backgroundColor);
		}
	}
}
