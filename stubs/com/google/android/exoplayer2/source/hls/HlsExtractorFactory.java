// Stands in for ExoPlayer's HLS extractor factory.
package com.google.android.exoplayer2.source.hls;

public class HlsExtractorFactory {
}
