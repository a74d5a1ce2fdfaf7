// Stands in for the default (empty) bodies of ExoPlayer's AnalyticsListener, as the shrunk build's
// desugaring moved them into a class of their own; ExoPlayer's source has no such class, so it
// keeps its shrunk name.
package g.e.b.a.s0;

import android.view.Surface;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.io.IOException;

public final class b {

    public static void A(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int audioSessionId) {
    }

    public static void B(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {
    }

    public static void C(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Surface surface) {
    }

    public static void D(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {
    }

    public static void E(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int width, int height) {
    }

    public static void F(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int audioSessionId) {
    }

    public static void G(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    public static void H(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
    }

    public static void I(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, float volume) {
    }

    public static void a(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int reason) {
    }

    public static void b(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int trackType, long totalBytesLoaded, long bytesLoaded) {
    }

    public static void c(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int droppedFrames, long elapsedMs, long elapsedSinceLastFrameMs) {
    }

    public static void d(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int trackType, DecoderCounters counters) {
    }

    public static void e(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int trackType, DecoderCounters counters) {
    }

    public static void f(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int level, String message, long mediaTimeMs) {
    }

    public static void g(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, MediaSourceEventListener.MediaLoadData mediaLoadData) {
    }

    public static void h(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {
    }

    public static void i(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {
    }

    public static void j(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {
    }

    public static void k(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Exception error) {
    }

    public static void l(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {
    }

    public static void m(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int reason, long position) {
    }

    public static void n(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, boolean isLoading) {
    }

    public static void o(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData) {
    }

    public static void p(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData) {
    }

    public static void q(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
    }

    public static void r(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData) {
    }

    public static void s(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, boolean isLoading) {
    }

    public static void t(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {
    }

    public static void u(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {
    }

    public static void v(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, Metadata metadata) {
    }

    public static void w(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, PlaybackParameters playbackParameters) {
    }

    public static void x(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, int state) {
    }

    public static void y(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, ExoPlaybackException error) {
    }

    public static void z(AnalyticsListener listener, AnalyticsListener.EventTime eventTime, boolean playWhenReady, int playbackState) {
    }
}
