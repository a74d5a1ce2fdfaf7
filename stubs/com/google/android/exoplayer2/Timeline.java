// Stands in for ExoPlayer's timeline (Timeline): a live stream's is empty. Period is a period, Window a
// window.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.ads.AdPlaybackState;

public class Timeline {

    public boolean n() {
        return true;
    }

    public Period f(Object periodUid, Period period) {
        return period;
    }

    public Window k(int windowIndex, Window window) {
        return window;
    }

    public static final class Period {
        public long c = -9223372036854775807L;
        public final AdPlaybackState e = new AdPlaybackState();

        public long a(int adGroupIndex, int adIndex) {
            return -9223372036854775807L;
        }
    }

    public static final class Window {
        public long h = -9223372036854775807L;
    }
}
