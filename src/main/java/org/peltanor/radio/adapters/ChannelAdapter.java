/*
 * ViewPager adapter with one page per channel in the given list. A page is inflated on demand,
 * filled from its channel, tagged with the channel id and added to the container. The returned
 * view itself serves as the page key, so isViewFromObject compares by identity and destroyItem
 * removes that same view.
 */
package org.peltanor.radio.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import org.peltanor.radio.R;
import org.peltanor.radio.model.Channel;

import app.radio.core.SettingsStore;

public class ChannelAdapter extends PagerAdapter {

  public final Context context;
  public final List<Channel> channels;
  /**
   * Read on every page creation for the dark_background preference.
   */
  public SettingsStore listener;
  public LayoutInflater inflater;

  public ChannelAdapter(Context context, List<Channel> channels, SettingsStore listener) {
    this.context = context;
    this.channels = channels;
    this.listener = listener;
    inflater = LayoutInflater.from(context);
  }

  @Override
  public int getCount() {
    // The page count follows the list's current size.
    return channels.size();
  }

  /**
   * A page shows the channel's name, logo, media title and codec; it is tagged with the channel id
   * so that MainActivity finds it when that channel's events arrive.
   */
  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    Channel channel = channels.get(position);
    View view = inflater.inflate(R.layout.channel_item, container, false);
    // dark_background defaults to false and is passed as isLightTheme: true gives a black logo
    // background, false gives a white one.
    ChannelItemViewHolder holder = new ChannelItemViewHolder(view, listener.preferences.getBoolean("dark_background", false));
    holder.descriptionText.setText(channel.channelName);
    holder.mediaTitle.setText(channel.currentMediaTitle);
    holder.codec.setText(channel.codec);
    // ic_radio shows while the logo loads.
    Glide.with(context).load(channel.logoUrl).placeholder(R.drawable.ic_radio).into(holder.channelLogoImg);
    view.setTag(channel.channelId);
    // The view must be added to the container and also returned, because the returned object is
    // what isViewFromObject and destroyItem receive.
    container.addView(view);
    return view;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  /**
   * ButterKnife fills the four annotated fields from the page view in the constructor.
   */
  public static class ChannelItemViewHolder {

    @BindView(R.id.channelName) public TextView descriptionText;
    @BindView(R.id.channelLogo) public ImageView channelLogoImg;
    @BindView(R.id.mediatitle) public TextView mediaTitle;
    @BindView(R.id.codec) public TextView codec;

    public ChannelItemViewHolder(View view, boolean isLightTheme) {
      ButterKnife.bind(this, view);
      int backgroundColor = isLightTheme ? Color.BLACK : Color.WHITE;
      channelLogoImg.setBackgroundColor(backgroundColor);
    }
  }
}
