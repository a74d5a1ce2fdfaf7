/*
 * Hosts the search layout, whose TVSearchFragment does the searching. It listens on EventBus from
 * onCreate until onDestroy, only to copy each PlayerStateEvent's state into the inherited
 * playerState.
 */
package org.peltanor.radio;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.radio.core.MediaKeyActivity;
import q.c.a.playback.PlayerStateEvent;

public class TVSearchActivity extends MediaKeyActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.search);
        TVSearchFragment fragment = (TVSearchFragment) getFragmentManager().findFragmentById(R.id.search_fragment);

        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns true without launching anything, so a search request leaves this screen as it is.
     */
    @Override
    public boolean onSearchRequested() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerEvent(PlayerStateEvent e) {
        playerState = e.state;
    }
}
