/*
 * Dialog button handler that turns the picker value into an absolute deadline in epoch
 * milliseconds. It passes a success string to t42.i0, posts the deadline as a SleepTimerEvent on
 * the activity's bus, and then calls t42.Y with "Action" and "Sleep-timer set".
 */
package app.radio.core;

import android.content.DialogInterface;

import e.a.a.a;

import g.e.b.b.j.a.t42;

import java.util.Date;

import org.peltanor.radio.MainActivity;
import org.peltanor.radio.R;
import org.peltanor.radio.events.SleepTimerEvent;

import app.ui.MessageLevel;
import timber.log.Timber;

public class SleepTimerSetListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;
    public final a picker;

    public SleepTimerSetListener(final MainActivity activity, final a picker) {
        this.activity = activity;
        this.picker = picker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Each step is five minutes, as in SleepTimerFormatter; for example, value 6 gives 30
        // minutes.
        int minutes = picker.getValue() * 5;
        // The 1000L keeps the product a long. For example, 30 minutes adds 1,800,000 ms to the
        // current time.
        long timeOut = System.currentTimeMillis() + (minutes * 1000L * 60);
        Date stopAt = new Date(timeOut);

        Timber.i("Playback will stop at %s", stopAt);
        t42.i0(activity.context, MessageLevel.Success,
                String.format(activity.getString(R.string.sleep_timer_set), minutes),
                1);
        // The event carries the absolute stop time, not the number of minutes.
        activity.eventBus.post(new SleepTimerEvent(timeOut));
        t42.Y(activity.context, "Action", "Sleep-timer set");
    }

}
