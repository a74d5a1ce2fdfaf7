// Stands in for ExoPlayer's DefaultExtractorsFactory; the stream is read, not extracted.
package com.google.android.exoplayer2.extractor;

public class DefaultExtractorsFactory implements ExtractorsFactory {
}
