// Stands in for ExoPlayer's playback error (ExoPlaybackException); its cause is what failed.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {

    public ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
