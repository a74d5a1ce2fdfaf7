// Stands in for ExoPlayer's decoder counters; nothing is decoded here.
package com.google.android.exoplayer2.decoder;

public final class DecoderCounters {
}
