package app.doorbell;

import android.widget.SeekBar;

/**
 * The panel's SeekBar with the thumb offset to apply and whether the user is dragging it.
 */
public class SeekBarState {

    public SeekBar seekBar;
    public int thumbOffset;
    public boolean isTracking;
}
