// Stands in for ExoPlayer's AdPlaybackState: the period's ad groups (b: their times); a stream has
// none.
package com.google.android.exoplayer2.source.ads;

public final class AdPlaybackState {
    public final long[] b = new long[0];
}
