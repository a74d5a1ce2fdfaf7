// Stands in for ExoPlayer's DefaultLoadControl; the stand-in player reads as the stream comes.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.upstream.DefaultAllocator;

public final class DefaultLoadControl {

    public DefaultLoadControl(DefaultAllocator allocator, int minBufferMs, int maxBufferMs, int bufferForPlaybackMs,
             int bufferForPlaybackAfterRebufferMs, int targetBufferBytes, boolean prioritizeTimeOverSize) {
    }
}
