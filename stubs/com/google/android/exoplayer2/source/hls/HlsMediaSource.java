// Stands in for ExoPlayer's HlsMediaSource: the playlist's URI is read like any stream, through
// the data source factory its Factory was made with (b).
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

public final class HlsMediaSource extends MediaSource {

    public HlsMediaSource(Uri uri, HlsExtractorFactory extractorFactory, DataSource.Factory dataSourceFactory, Object loaderFactory,
                          Object drmSessionManager, LoadErrorHandlingPolicy loadErrorPolicy, Object playlistTracker,
                          boolean allowChunklessPreparation, int metadataType, boolean useSessionKeys,
                          Object tag, Object unused) {
        super(uri, dataSourceFactory);
    }

    public static final class Factory {
        public final DataSource.Factory b;
        public final Trackers d = new Trackers();
        public HlsExtractorFactory extractorFactory;
        public LoadErrorHandlingPolicy loadErrorHandlingPolicy;
        public Object c;
        public Object e;
        public Object f;
        public int h;

        public Factory(DataSource.Factory dataSourceFactory) {
            b = dataSourceFactory;
        }
    }

    // Makes the playlist tracker; no playlist is followed here.
    public static final class Trackers {
        public Object a(HlsExtractorFactory extractorFactory, LoadErrorHandlingPolicy loadErrorPolicy, Object parserFactory) {
            return null;
        }
    }
}
