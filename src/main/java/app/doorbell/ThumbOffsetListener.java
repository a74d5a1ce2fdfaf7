package app.doorbell;

import android.widget.SeekBar;

/**
 * Applies the panel's thumb offset to its SeekBar when the user starts
 * dragging, and marks the panel as tracking.
 */
public class ThumbOffsetListener implements SeekBar.OnSeekBarChangeListener {

    public final SeekBarState panel;

    public ThumbOffsetListener(SeekBarState panel) {
        this.panel = panel;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Uses the panel's own SeekBar, not the seekBar argument.
        panel.seekBar.setThumbOffset(panel.thumbOffset);
        panel.isTracking = Boolean.TRUE;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {
    }

    /**
     * Stopping a drag leaves isTracking set; this listener never clears it.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
