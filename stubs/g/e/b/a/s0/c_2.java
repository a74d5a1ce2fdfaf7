// Stands in for ExoPlayer's AnalyticsListener; a is the time of an event. The player calls
// l(eventTime, trackType, format) with the stream's format; the rest are not reported here.
package g.e.b.a.s0;

import android.view.Surface;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;

import g.e.b.a.c1.g_2;
import g.e.b.a.h0;
import g.e.b.a.u0.d_2;
import g.e.b.a.w;

import java.io.IOException;

public interface c_2 {

    void A(a eventTime, boolean isLoading);

    void B(a eventTime, int trackType, long totalBytesLoaded, long bytesLoaded);

    void C(a eventTime, Surface surface);

    void D(a eventTime, g.e.b.a.a1.w.b loadEventInfo, g.e.b.a.a1.w.c_2 mediaLoadData, IOException error, boolean wasCanceled);

    void F(a eventTime, int trackType, d_2 counters);

    void I(a eventTime, Metadata metadata);

    void J(a eventTime, int trackType, d_2 counters);

    void M(a eventTime, boolean playWhenReady, int playbackState);

    void N(a eventTime);

    void O(a eventTime);

    void Q(a eventTime);

    void S(a eventTime);

    void T(a eventTime, float volume);

    void U(a eventTime, TrackGroupArray trackGroups, g_2 trackSelections);

    void V(a eventTime, int reason);

    void X(a eventTime, g.e.b.a.a1.w.c_2 mediaLoadData);

    void Y(a eventTime, w error);

    void a(a eventTime, int droppedFrames, long elapsedMs, long elapsedSinceLastFrameMs);

    void b(a eventTime, int width, int height);

    void g(a eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

    void h(a eventTime, boolean isLoading);

    void i(a eventTime, g.e.b.a.a1.w.b loadEventInfo, g.e.b.a.a1.w.c_2 mediaLoadData);

    void j(a eventTime, int reason, long position);

    void k(a eventTime, g.e.b.a.a1.w.b loadEventInfo, g.e.b.a.a1.w.c_2 mediaLoadData);

    void l(a eventTime, int trackType, Format format);

    void n(a eventTime);

    void o(a eventTime);

    void p(a eventTime, int level, String message, long mediaTimeMs);

    void r(a eventTime, int audioSessionId);

    void t(a eventTime, Exception error);

    void u(a eventTime);

    void v(a eventTime, int audioSessionId);

    void w(a eventTime);

    void x(a eventTime, int state);

    void y(a eventTime, g.e.b.a.a1.w.b loadEventInfo, g.e.b.a.a1.w.c_2 mediaLoadData);

    void z(a eventTime, h0 playbackParameters);

    final class a {
    }
}
