/*
 * Binds TVPlaybackActivity's eight @BindView fields. The constructor looks up each view by its ID
 * in source and assigns it to the matching public field of the activity. This must happen before
 * the activity uses those fields, which ButterKnife.bind in onCreate ensures.
 */
package org.peltanor.radio;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TVPlaybackActivity_ViewBinding implements Unbinder {
  public TVPlaybackActivity target;

  /**
   * The description string passed with each lookup names the activity field, so a view that is
   * missing or of the wrong type is reported by field name.
   */
  public TVPlaybackActivity_ViewBinding(TVPlaybackActivity target, View source) {
    this.target = target;

    target.playbackLogo = Utils.findRequiredViewAsType(source, R.id.playbackLogo, "field 'playbackLogo'", ImageView.class);
    target.channelNameTxt = Utils.findRequiredViewAsType(source, R.id.playbackChannelName, "field 'channelNameTxt'", TextView.class);
    target.programTxt = Utils.findRequiredViewAsType(source, R.id.playbackProgram, "field 'programTxt'", TextView.class);
    target.favoriteButton = Utils.findRequiredViewAsType(source, R.id.avcontrol_favorite, "field 'favoriteButton'", ImageView.class);
    target.bufferingSpinner = Utils.findRequiredViewAsType(source, R.id.buffering, "field 'bufferingSpinner'", ProgressBar.class);
    target.playPauseButton = Utils.findRequiredViewAsType(source, R.id.avcontrol_play, "field 'playPauseButton'", ImageView.class);
    target.nextChannelButton = Utils.findRequiredViewAsType(source, R.id.avcontrol_next, "field 'nextChannelButton'", ImageView.class);
    target.previousChannelButton = Utils.findRequiredViewAsType(source, R.id.avcontrol_previos, "field 'previousChannelButton'", ImageView.class);
  }
}
