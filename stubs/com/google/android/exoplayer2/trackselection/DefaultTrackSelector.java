// Stands in for ExoPlayer's DefaultTrackSelector; the stream is its one track.
package com.google.android.exoplayer2.trackselection;

public final class DefaultTrackSelector {
}
