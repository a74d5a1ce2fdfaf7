package org.peltanor.radio;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import f.b.a;

public class ChannelGridActivity_ViewBinding implements Unbinder {
    public ChannelGridActivity target;

    /**
     * Ids must match the layout that source was inflated from. The quoted strings name the target
     * fields.
     */
    public ChannelGridActivity_ViewBinding(ChannelGridActivity target, View source) {
        this.target = target;
        target.recyclerView = a.b(source, R.id.channelGridView, "field 'recyclerView'", RecyclerView.class);
        target.toolbar = a.b(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }
}
