/*
 * Fills the main activity's view fields from a root view, one required lookup per field, and keeps
 * a reference to the activity. Each typed lookup throws an exception naming the field when the id
 * is missing or the view is of another class, so the layout must provide every id listed.
 */
package org.peltanor.radio;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.navigation.NavigationView;

import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;
        target.bufferingSpinner = Utils.findRequiredViewAsType(source, R.id.buffering, "field 'bufferingSpinner'", ProgressBar.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.drawer = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer'", DrawerLayout.class);
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
        // background is looked up without a type check, so any view with this id is accepted.
        target.background = Utils.findRequiredView(source, R.id.content_main, "field 'background'");
        target.favoriteButton = Utils.findRequiredViewAsType(source, R.id.avcontrol_favorite, "field 'favoriteButton'", ImageView.class);
        target.playPauseButton = Utils.findRequiredViewAsType(source, R.id.avcontrol_play, "field 'playPauseButton'", ImageView.class);
        target.channelGridButton = Utils.findRequiredViewAsType(source, R.id.avcontrol_channelgrid, "field 'channelGridButton'", ImageView.class);
        target.nextChannelButton = Utils.findRequiredViewAsType(source, R.id.avcontrol_next, "field 'nextChannelButton'", ImageView.class);
        target.previousChannelButton = Utils.findRequiredViewAsType(source, R.id.avcontrol_previos, "field 'previousChannelButton'", ImageView.class);
        target.facebookButton = Utils.findRequiredViewAsType(source, R.id.facebook, "field 'facebookButton'", ImageView.class);
        target.twitterButton = Utils.findRequiredViewAsType(source, R.id.twitter, "field 'twitterButton'", ImageView.class);
        // Field names differ from their ids here and elsewhere: nofavorites fills noChannelsTxt
        // and buffering fills bufferingSpinner.
        target.noChannelsTxt = Utils.findRequiredViewAsType(source, R.id.nofavorites, "field 'noChannelsTxt'", TextView.class);
        // The channel slider is a ViewPager even though the field is named as a list view.
        target.channelsListView = Utils.findRequiredViewAsType(source, R.id.channelSlider, "field 'channelsListView'", ViewPager.class);
    }
}
