// Stands in for ExoPlayer's DefaultBandwidthMeter, one per process; it keeps no listeners.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;

public final class DefaultBandwidthMeter {
    private static final DefaultBandwidthMeter INSTANCE = new DefaultBandwidthMeter();

    public static DefaultBandwidthMeter getSingletonInstance(Context context) {
        return INSTANCE;
    }

    public void b(AnalyticsCollector listener) {
    }
}
