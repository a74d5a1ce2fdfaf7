package app.radio.core;

import android.content.Intent;

import d.n.s.b1;
import d.n.s.f1;
import d.n.s.i1;
import d.n.s.v0;

import org.peltanor.radio.TVPlaybackActivity;
import org.peltanor.radio.TvBrowseFragment;
import org.peltanor.radio.model.Channel;

public class ChannelItemClickListener implements v0 {

   public final TvBrowseFragment.ChannelRowsLoader fragment;

   public ChannelItemClickListener(TvBrowseFragment.ChannelRowsLoader fragment) {
      this.fragment = fragment;
   }

   @Override
   public void a(b1.a itemViewHolder, Object item, i1.b rowViewHolder, Object row) {

      f1 channelRow = (f1) row;
      Channel channel = (Channel) item;

      Intent intent = new Intent(fragment.getActivity(), TVPlaybackActivity.class);
      intent.putExtra("CHANNELID", channel.channelId);
      fragment.startActivity(intent);
   }
}
