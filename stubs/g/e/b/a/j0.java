// Stands in for ExoPlayer's Player; a is its event listener. d(playWhenReady, state) reports
// the state (1 idle, 2 buffering, 3 ready, 4 ended), q(error) a failed stream.
package g.e.b.a;

import com.google.android.exoplayer2.source.TrackGroupArray;

public interface j0 {

    interface a {
        void E(q0 timeline, int reason);

        void H(TrackGroupArray trackGroups, g.e.b.a.c1.g_2 trackSelections);

        void K(h0 playbackParameters);

        void Z(boolean isLoading);

        void c(int repeatMode);

        void d(boolean playWhenReady, int playbackState);

        void e(boolean isLoading);

        void f(int reason);

        void m(q0 timeline, Object manifest, int reason);

        void q(w error);

        void s();
    }
}
