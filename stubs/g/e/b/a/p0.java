// Stands in for ExoPlayer's SimpleExoPlayer: n(source) prepares a source (its stream is read by
// the internal player c.e), p/c set and read play-when-ready, r stops, i is the position played.
// Metadata goes to i, analytics to m.b; the volume (B) is kept. Audio is not decoded.
package g.e.b.a;

import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import g.e.b.a.d1.l_2;
import g.e.b.a.t0.k_2;
import g.e.b.a.z0.e_2;

import java.util.concurrent.CopyOnWriteArraySet;

public final class p0 {
    public final y c;
    public final CopyOnWriteArraySet<e_2> i = new CopyOnWriteArraySet<>();
    public final CopyOnWriteArraySet<k_2> g_3 = new CopyOnWriteArraySet<>();
    public final g.e.b.a.s0.a m;
    public final l_2 l;
    public final o_2 n;
    public final AudioFocus o = new AudioFocus();
    public final WakeLock p = new WakeLock();
    public float B = 1f;
    public g.e.b.a.a1.v C;
    public boolean G;

    // No video: the surface fields stay empty.
    public SurfaceHolder.Callback e;
    public TextureView v;
    public SurfaceHolder u_2;
    public Surface s;
    public boolean t;

    public p0(Context context, v renderersFactory, DefaultTrackSelector trackSelector, t loadControl,
              Object drmSessionManager, l_2 bandwidthMeter, g.e.b.a.s0.a analyticsCollector,
              g.e.b.a.e1.e_2 clock, Looper looper) {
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

    public void n(final g.e.b.a.a1.v source) {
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

    public void q(h0 parameters) {
        c.set(c.playWhenReady, c.playbackState);
        c.parameters = parameters;
    }

    public long i() {
        return c.position();
    }

    // Hands the volume to the renderers; none plays audio here.
    public void o() {
    }

    // Audio focus is the app's own (RadioPlayer asks for it); a(true) would give it up.
    public static final class AudioFocus {
        public void a(boolean release) {
        }
    }

    // The wake lock held while playing (a); none is taken here.
    public static final class WakeLock {
        public boolean a;
    }
}
