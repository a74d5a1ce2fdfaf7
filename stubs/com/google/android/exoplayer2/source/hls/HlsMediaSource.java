// Stands in for ExoPlayer's HlsMediaSource: the playlist's URI is read like any stream, through
// the data source factory its Factory was made with (b).
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;

import g.e.b.a.a1.h0.i_2;
import g.e.b.a.a1.v;
import g.e.b.a.d1.g_2;
import g.e.b.a.d1.r_2;

public final class HlsMediaSource extends v {

    public HlsMediaSource(Uri uri, i_2 extractorFactory, g_2.a dataSourceFactory, Object loaderFactory,
                          Object drmSessionManager, r_2 loadErrorPolicy, Object playlistTracker,
                          boolean allowChunklessPreparation, int metadataType, boolean useSessionKeys,
                          Object tag, Object unused) {
        super(uri, dataSourceFactory);
    }

    public static final class Factory {
        public final g_2.a b;
        public final Trackers d = new Trackers();
        public i_2 a;
        public r_2 g_3;
        public Object c;
        public Object e;
        public Object f;
        public int h;

        public Factory(g_2.a dataSourceFactory) {
            b = dataSourceFactory;
        }
    }

    // Makes the playlist tracker; no playlist is followed here.
    public static final class Trackers {
        public Object a(i_2 extractorFactory, r_2 loadErrorPolicy, Object parserFactory) {
            return null;
        }
    }
}
