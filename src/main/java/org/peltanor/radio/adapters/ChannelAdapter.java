package org.peltanor.radio.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import d.a0.a.a;

import java.util.List;

import org.peltanor.radio.R;
import org.peltanor.radio.model.Channel;

import app.radio.core.SettingsStore;

/**
 * The item count is the size of the channel list. The settings store supplies the theme for item
 * views.
 */
public class ChannelAdapter extends a {

  public final Context context;
  public final List<Channel> channels;
  public SettingsStore listener;
  public LayoutInflater inflater;

  public ChannelAdapter(Context context, List<Channel> channels, SettingsStore listener) {
    this.context = context;
    this.channels = channels;
    this.listener = listener;
    inflater = LayoutInflater.from(context);
  }

  @Override
  public int a() {
    return channels.size();
  }

  public static class ChannelItemViewHolder {

    @BindView(R.id.channelName) public TextView descriptionText;
    @BindView(R.id.channelLogo) public ImageView channelLogoImg;
    @BindView(R.id.mediatitle) public TextView mediaTitle;
    @BindView(R.id.codec) public TextView codec;

    /**
     * isLightTheme true gives the logo a black background, and false gives it white.
     */
    public ChannelItemViewHolder(View view, boolean isLightTheme) {
      // Binding must run before channelLogoImg is used, because the field is unset until then.
      ButterKnife.b(this, view);
      int backgroundColor = isLightTheme ? Color.BLACK : Color.WHITE;
      channelLogoImg.setBackgroundColor(backgroundColor);
    }
  }
}
