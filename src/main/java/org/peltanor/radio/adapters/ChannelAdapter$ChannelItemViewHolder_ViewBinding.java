/*
 * Fills the four view fields of a ChannelAdapter.ChannelItemViewHolder by finding each view by id
 * in the inflated page. Each lookup fails with an exception when the view is missing or of the
 * wrong type.
 */
package org.peltanor.radio.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import org.peltanor.radio.R;

public class ChannelAdapter$ChannelItemViewHolder_ViewBinding implements Unbinder {
  public ChannelAdapter$ChannelItemViewHolder_ViewBinding(ChannelAdapter.ChannelItemViewHolder target,
      View source) {
    // The view with id channelName fills the field descriptionText.
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.channelName, "field 'descriptionText'", TextView.class);
    target.channelLogoImg = Utils.findRequiredViewAsType(source, R.id.channelLogo, "field 'channelLogoImg'", ImageView.class);
    target.mediaTitle = Utils.findRequiredViewAsType(source, R.id.mediatitle, "field 'mediaTitle'", TextView.class);
    target.codec = Utils.findRequiredViewAsType(source, R.id.codec, "field 'codec'", TextView.class);
  }
}
