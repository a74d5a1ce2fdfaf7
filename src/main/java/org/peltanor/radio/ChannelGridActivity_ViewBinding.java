/*
 * Looks up the grid and toolbar views in the given root view and stores them on the activity's
 * fields; each lookup throws if its view is absent or has the wrong type.
 */
package org.peltanor.radio;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class ChannelGridActivity_ViewBinding implements Unbinder {
    public ChannelGridActivity target;

    public ChannelGridActivity_ViewBinding(ChannelGridActivity target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.channelGridView, "field 'recyclerView'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }
}
