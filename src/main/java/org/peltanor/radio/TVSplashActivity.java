package org.peltanor.radio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.peltanor.radio.events.UserMustSelectCountryEvent;

public class TVSplashActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);
    }

    /**
     * Sticky, so an event posted before this activity registered is delivered on registration.
     * Either way the splash finishes and routes onward, once: it leaves the bus so that the
     * country choice's own event does not route it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(UserMustSelectCountryEvent e) {
        EventBus.getDefault().unregister(this);
        if (!e.mustSelectCountry) {
            startActivity(new Intent(this, TVActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, TVSelectCountryActivity.class));
            finish();
        }
    }
}
