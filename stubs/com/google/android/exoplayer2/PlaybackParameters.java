// Stands in for ExoPlayer's playback parameters: speed (a), pitch (b), skip silence (c).
package com.google.android.exoplayer2;

public final class PlaybackParameters {
    public final float a;
    public final float b;
    public final boolean c;

    public PlaybackParameters(float speed, float pitch, boolean skipSilence) {
        a = speed;
        b = pitch;
        c = skipSilence;
    }
}
