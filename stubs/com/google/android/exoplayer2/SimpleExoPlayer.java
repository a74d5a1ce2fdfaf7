// Stands in for ExoPlayer's SimpleExoPlayer: n(source) prepares a source (its stream is read by
// the internal player c.e), p/c set and read play-when-ready, r stops, i is the position played.
// Metadata goes to i, analytics to m.b; the volume (B) is kept. Audio is not decoded.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.audio.AudioListener;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.Clock;

import g.e.b.a.o_2;
import g.e.b.a.y;

import java.util.concurrent.CopyOnWriteArraySet;

public final class SimpleExoPlayer {
    public final y c;
    public final CopyOnWriteArraySet<MetadataOutput> i = new CopyOnWriteArraySet<>();
    public final CopyOnWriteArraySet<AudioListener> audioListeners = new CopyOnWriteArraySet<>();
    public final AnalyticsCollector m;
    public final DefaultBandwidthMeter l;
    public final o_2 n;
    public final AudioFocusManager o = new AudioFocusManager();
    public final WakeLockManager p = new WakeLockManager();
    public float B = 1f;
    public MediaSource C;
    public boolean G;

    // No video: the surface fields stay empty.
    public SurfaceHolder.Callback e;
    public TextureView v;
    public SurfaceHolder u_2;
    public Surface s;
    public boolean t;

    public SimpleExoPlayer(Context context, DefaultRenderersFactory renderersFactory, DefaultTrackSelector trackSelector, DefaultLoadControl loadControl,
              Object drmSessionManager, DefaultBandwidthMeter bandwidthMeter, AnalyticsCollector analyticsCollector,
              Clock clock, Looper looper) {
        n = new o_2(context);
        l = bandwidthMeter;
        m = analyticsCollector;
        c = new y(this, looper);
    }

    public void t() {
        if (Looper.myLooper() != c.d_4.getLooper()) {
            Log.w("SimpleExoPlayer", "Player is accessed on the wrong thread.");
        }
    }

    public void n(final MediaSource source) {
        c.run(() -> {
            C = source;
            c.set(c.playWhenReady, 2);
            c.s = c.l(true, true, false, 2);
            c.e.start(source);
        });
    }

    public boolean c() {
        return c.playWhenReady;
    }

    public void p(boolean playWhenReady) {
        c.set(playWhenReady, c.playbackState);
    }

    public void r(boolean reset) {
        c.e.stop();
        c.set(c.playWhenReady, 1);
    }

    public void q(PlaybackParameters parameters) {
        c.set(c.playWhenReady, c.playbackState);
        c.parameters = parameters;
    }

    public long i() {
        return c.position();
    }

    // Hands the volume to the renderers; none plays audio here.
    public void o() {
    }
}
