package com.google.android.exoplayer2.trackselection;

// Stands in for ExoPlayer's DefaultTrackSelector; the stream is its one track.
public final class DefaultTrackSelector {
}
