// Stands in for ExoPlayer's playback error (ExoPlaybackException); its cause is what failed.
package com.google.android.exoplayer2;

import java.io.IOException;

public final class ExoPlaybackException extends Exception {

    private ExoPlaybackException(Throwable cause) {
        super(cause);
    }

    // An error of the media source, such as a failed request.
    public static ExoPlaybackException createForSource(IOException cause) {
        return new ExoPlaybackException(cause);
    }

    // An unexpected error of the player itself.
    public static ExoPlaybackException createForUnexpected(RuntimeException cause) {
        return new ExoPlaybackException(cause);
    }
}
