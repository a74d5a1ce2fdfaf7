/*
 * Dialog button handler that cancels the sleep timer. It passes the cancel string to t42.i0 with
 * MessageLevel.Info, then posts SleepTimerEvent(0) on the activity's bus.
 */
package app.radio.core;

import android.content.DialogInterface;

import g.e.b.b.j.a.t42;

import org.peltanor.radio.MainActivity;
import org.peltanor.radio.R;
import org.peltanor.radio.events.SleepTimerEvent;

import app.ui.MessageLevel;

public class SleepTimerCancelListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public SleepTimerCancelListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        t42.i0(activity.context, MessageLevel.Info,
                String.format(activity.getString(R.string.sleep_timer_cancel)),
                1);
        // Zero is posted in place of the absolute deadline that SleepTimerSetListener posts.
        activity.eventBus.post(new SleepTimerEvent(0));
    }

}
