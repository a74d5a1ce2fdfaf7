// Stands in for ExoPlayer's MediaSource: the stream's URI and the data source factory that opens
// it. MediaPeriodId is a period's id; a stream's is never an ad.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.upstream.DataSource;

public abstract class MediaSource {
    public final Uri uri;
    public final DataSource.Factory factory;

    protected MediaSource(Uri uri, DataSource.Factory factory) {
        this.uri = uri;
        this.factory = factory;
    }

    // Removes an event listener; the source keeps none.
    public void g(AnalyticsCollector listener) {
    }

    public static final class MediaPeriodId {
        public final Object a = new Object();
        public final int b = -1;
        public final int c = -1;
        public final long d = -1;

        public boolean a() {
            return b != -1;
        }
    }
}
