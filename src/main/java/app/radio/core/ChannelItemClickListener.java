/*
 * Opens playback for a clicked channel: Leanback reports the click, the item is cast to Channel,
 * and its id goes to the playback activity under the CHANNELID extra.
 */
package app.radio.core;

import android.content.Intent;

import androidx.leanback.widget.OnItemViewClickedListener;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.Row;
import androidx.leanback.widget.RowPresenter;

import org.peltanor.radio.TVPlaybackActivity;
import org.peltanor.radio.TvBrowseFragment;
import org.peltanor.radio.model.Channel;

public class ChannelItemClickListener implements OnItemViewClickedListener {

   public final TvBrowseFragment.ChannelRowsLoader fragment;

   public ChannelItemClickListener(TvBrowseFragment.ChannelRowsLoader fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onItemClicked(Presenter.ViewHolder itemViewHolder, Object item, RowPresenter.ViewHolder rowViewHolder, Object row) {

      Row channelRow = (Row) row;
      // The cast requires every item in rows served by this listener to be a Channel; any other
      // item type throws ClassCastException.
      Channel channel = (Channel) item;

      Intent intent = new Intent(fragment.getActivity(), TVPlaybackActivity.class);
      intent.putExtra("CHANNELID", channel.channelId);
      fragment.startActivity(intent);
   }
}
