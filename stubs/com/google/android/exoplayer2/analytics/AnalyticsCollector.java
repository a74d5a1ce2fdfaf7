// Stands in for ExoPlayer's AnalyticsCollector: the analytics listeners (b) the player tells.
package com.google.android.exoplayer2.analytics;

import com.google.android.exoplayer2.util.Clock;

import java.util.concurrent.CopyOnWriteArraySet;

public class AnalyticsCollector {
    public final CopyOnWriteArraySet<AnalyticsListener> b = new CopyOnWriteArraySet<>();

    public AnalyticsCollector(Clock clock) {
    }
}
