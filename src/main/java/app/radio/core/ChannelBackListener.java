/*
 * Click listener that forwards a view click to the grid activity's back handling, so the view acts
 * like the back key.
 */
package app.radio.core;

import android.view.View;

import org.peltanor.radio.ChannelGridActivity;

public class ChannelBackListener implements View.OnClickListener {

    public final ChannelGridActivity activity;

    public ChannelBackListener(ChannelGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
