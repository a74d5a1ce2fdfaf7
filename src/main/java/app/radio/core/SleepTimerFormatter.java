/*
 * Number picker formatter that shows each picker step as minutes, at five minutes per step.
 */
package app.radio.core;

import android.widget.NumberPicker;

import org.peltanor.radio.MainActivity;
import org.peltanor.radio.R;

public class SleepTimerFormatter implements NumberPicker.Formatter {

    public final MainActivity activity;

    public SleepTimerFormatter(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public String format(int value) {
        // For example, picker value 3 shows 15 in sleep_timer_minutes. The factor 5 must match the
        // one in SleepTimerSetListener.
        return String.format(activity.getString(R.string.sleep_timer_minutes), value * 5);
    }

}
