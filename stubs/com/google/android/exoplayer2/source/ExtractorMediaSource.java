// Stands in for ExoPlayer's ExtractorMediaSource under its real name; g.e.b.a.a1.s_2 holds it.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import g.e.b.a.d1.g_2;
import g.e.b.a.x0.i_2;

public final class ExtractorMediaSource extends g.e.b.a.a1.s_2 {

    public ExtractorMediaSource(Uri uri, g_2.a dataSourceFactory, i_2 extractorsFactory,
                                Handler eventHandler, Object eventListener) {
        super(uri, dataSourceFactory, extractorsFactory, eventHandler, eventListener);
    }
}
