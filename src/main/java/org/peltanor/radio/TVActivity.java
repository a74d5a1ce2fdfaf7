/*
 * TV entry screen. It inflates the TV layout, starts PlayerService with AUTOPLAY false and the
 * internal start action, and records the latest player state from default-bus events. It registers
 * on the default bus in onCreate and unregisters in onDestroy so the activity is not kept
 * registered after it is destroyed.
 */
package org.peltanor.radio;

import android.content.Intent;
import android.os.Bundle;

import g.e.b.b.j.a.t42;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.radio.core.MediaKeyActivity;
import q.c.a.playback.PlayerStateEvent;

public class TVActivity extends MediaKeyActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tv_main_layout);

        //Start service
        Intent serviceIntent = new Intent(this, PlayerService.class);
        serviceIntent.putExtra("AUTOPLAY", false);
        // The explicit action marks this as an in-app start of the service.
        serviceIntent.setAction("ACTION_START_SERVICE_INTERNAL");
        startService(serviceIntent);

        t42.Y(this, "Action", "Android TV Started");

        //Events
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerEvent(PlayerStateEvent event) {
        // Stores the latest state in the inherited playerState field on the main thread.
        this.playerState = event.state;
    }
}
