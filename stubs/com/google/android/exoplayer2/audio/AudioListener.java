// Stands in for ExoPlayer's AudioListener: onVolumeChanged(volume) when the volume changes.
package com.google.android.exoplayer2.audio;

public interface AudioListener {

    void onVolumeChanged(float volume);
}
