package com.google.android.exoplayer2.source;

// Stands in for ExoPlayer's TrackGroupArray.
public final class TrackGroupArray {
}
