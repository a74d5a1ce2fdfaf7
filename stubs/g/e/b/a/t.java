// Stands in for ExoPlayer's DefaultLoadControl; the stand-in player reads as the stream comes.
package g.e.b.a;

import g.e.b.a.d1.k_2;

public final class t {

    public t(k_2 allocator, int minBufferMs, int maxBufferMs, int bufferForPlaybackMs,
             int bufferForPlaybackAfterRebufferMs, int targetBufferBytes, boolean prioritizeTimeOverSize) {
    }
}
