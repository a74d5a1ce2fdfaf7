/*
 * Fills the text, square logo and favorite-marker fields of a grid cell holder by id. Each lookup
 * fails with an exception when the view is missing or of the wrong type.
 */
package org.peltanor.radio.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import org.peltanor.radio.R;
import org.peltanor.radio.ui.SquareImageView;

public class ChannelGridAdapter$ChannelGridItemViewHolder_ViewBinding implements
    Unbinder {
  public ChannelGridAdapter$ChannelGridItemViewHolder_ViewBinding(ChannelGridAdapter.ChannelGridItemViewHolder target,
      View source) {
    target.textView = Utils.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.channelLogo, "field 'imageView'", SquareImageView.class);
    target.isFavoriteImg = Utils.findRequiredViewAsType(source, R.id.isfavoriteimg, "field 'isFavoriteImg'", ImageView.class);
  }
}
