// Stands in for ExoPlayer's Metadata: the entries (b) of one metadata block.
package com.google.android.exoplayer2.metadata;

public final class Metadata {
    public final Entry[] b;

    public Metadata(Entry... entries) {
        b = entries;
    }

    public interface Entry {
    }
}
