// Stands in for ExoPlayer's Format: the stream's MIME type (j) and sample rate (sampleRate, -1 when
// unknown).
package com.google.android.exoplayer2;

public final class Format {
    public final String j;
    public final int sampleRate;

    public Format(String mimeType, int sampleRate) {
        j = mimeType;
        this.sampleRate = sampleRate;
    }
}
