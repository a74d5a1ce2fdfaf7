// Stands in for ExoPlayer's ExtractorsFactory.
package com.google.android.exoplayer2.extractor;

public interface ExtractorsFactory {
}
