// Stands in for the default (empty) bodies of ExoPlayer's AnalyticsListener (c_2).
package g.e.b.a.s0;

import android.view.Surface;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;

import g.e.b.a.c1.g_2;
import g.e.b.a.h0;
import g.e.b.a.u0.d_2;
import g.e.b.a.w;

import java.io.IOException;

public final class b {

    public static void A(c_2 listener, c_2.a eventTime, int audioSessionId) {
    }

    public static void B(c_2 listener, c_2.a eventTime) {
    }

    public static void C(c_2 listener, c_2.a eventTime, Surface surface) {
    }

    public static void D(c_2 listener, c_2.a eventTime) {
    }

    public static void E(c_2 listener, c_2.a eventTime, int width, int height) {
    }

    public static void F(c_2 listener, c_2.a eventTime, int audioSessionId) {
    }

    public static void G(c_2 listener, c_2.a eventTime, TrackGroupArray trackGroups, g_2 trackSelections) {
    }

    public static void H(c_2 listener, c_2.a eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
    }

    public static void I(c_2 listener, c_2.a eventTime, float volume) {
    }

    public static void a(c_2 listener, c_2.a eventTime, int reason) {
    }

    public static void b(c_2 listener, c_2.a eventTime, int trackType, long totalBytesLoaded, long bytesLoaded) {
    }

    public static void c(c_2 listener, c_2.a eventTime, int droppedFrames, long elapsedMs, long elapsedSinceLastFrameMs) {
    }

    public static void d(c_2 listener, c_2.a eventTime, int trackType, d_2 counters) {
    }

    public static void e(c_2 listener, c_2.a eventTime, int trackType, d_2 counters) {
    }

    public static void f(c_2 listener, c_2.a eventTime, int level, String message, long mediaTimeMs) {
    }

    public static void g(c_2 listener, c_2.a eventTime, g.e.b.a.a1.w.c_2 mediaLoadData) {
    }

    public static void h(c_2 listener, c_2.a eventTime) {
    }

    public static void i(c_2 listener, c_2.a eventTime) {
    }

    public static void j(c_2 listener, c_2.a eventTime) {
    }

    public static void k(c_2 listener, c_2.a eventTime, Exception error) {
    }

    public static void l(c_2 listener, c_2.a eventTime) {
    }

    public static void m(c_2 listener, c_2.a eventTime, int reason, long position) {
    }

    public static void n(c_2 listener, c_2.a eventTime, boolean isLoading) {
    }

    public static void o(c_2 listener, c_2.a eventTime, g.e.b.a.a1.w.b loadEventInfo, g.e.b.a.a1.w.c_2 mediaLoadData) {
    }

    public static void p(c_2 listener, c_2.a eventTime, g.e.b.a.a1.w.b loadEventInfo, g.e.b.a.a1.w.c_2 mediaLoadData) {
    }

    public static void q(c_2 listener, c_2.a eventTime, g.e.b.a.a1.w.b loadEventInfo, g.e.b.a.a1.w.c_2 mediaLoadData, IOException error, boolean wasCanceled) {
    }

    public static void r(c_2 listener, c_2.a eventTime, g.e.b.a.a1.w.b loadEventInfo, g.e.b.a.a1.w.c_2 mediaLoadData) {
    }

    public static void s(c_2 listener, c_2.a eventTime, boolean isLoading) {
    }

    public static void t(c_2 listener, c_2.a eventTime) {
    }

    public static void u(c_2 listener, c_2.a eventTime) {
    }

    public static void v(c_2 listener, c_2.a eventTime, Metadata metadata) {
    }

    public static void w(c_2 listener, c_2.a eventTime, h0 playbackParameters) {
    }

    public static void x(c_2 listener, c_2.a eventTime, int state) {
    }

    public static void y(c_2 listener, c_2.a eventTime, w error) {
    }

    public static void z(c_2 listener, c_2.a eventTime, boolean playWhenReady, int playbackState) {
    }
}
