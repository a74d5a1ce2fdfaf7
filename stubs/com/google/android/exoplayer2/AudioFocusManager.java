// Stands in for ExoPlayer's AudioFocusManager: audio focus is the app's own (RadioPlayer asks for
// it); a(true) would give it up.
package com.google.android.exoplayer2;

public final class AudioFocusManager {
    public void a(boolean release) {
    }
}
