// Stands in for ExoPlayer's ExoPlayerImpl: keeps play-when-ready, the state, the playback info (s)
// and the position played, and tells its listeners (g_3) on the application looper (d_4).
package g.e.b.a;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;

import java.util.concurrent.CopyOnWriteArrayList;

public final class y {
    public final CopyOnWriteArrayList<BasePlayer.ListenerHolder> g_3 = new CopyOnWriteArrayList<>();
    public final Handler d_4;
    public final z e;
    public g0 s = new g0();
    public final Timeline.Period h = new Timeline.Period();
    public final Timeline.Window a_4 = new Timeline.Window();
    public long v;

    public boolean playWhenReady;
    public int playbackState = 1;
    public PlaybackParameters parameters = new PlaybackParameters(1f, 1f, false);
    private long positionMs;
    private long playingSince = -1;

    public y(SimpleExoPlayer player, Looper looper) {
        d_4 = new Handler(looper);
        e = new z(player);
    }

    // A stream plays no ads.
    public boolean n() {
        return false;
    }

    // No seek waits for a timeline, so the position is never masked.
    public boolean v() {
        return false;
    }

    public int h() {
        return 0;
    }

    // A period position in ms; the buffer is never behind what has been played.
    public long u(MediaSource.MediaPeriodId periodId, long positionUs) {
        return Math.max(s_2.b(positionUs), position());
    }

    public g0 l(boolean resetPosition, boolean resetState, boolean clearPlaylist, int playbackState) {
        if (resetPosition) {
            positionMs = 0;
        }
        return new g0();
    }

    // Milliseconds played: time spent ready with play-when-ready set, at the playback speed.
    public long position() {
        return playingSince < 0 ? positionMs
                : positionMs + (long) ((SystemClock.elapsedRealtime() - playingSince) * parameters.a);
    }

    // Takes a new state, and tells the listeners when it changed.
    public void set(boolean playWhenReady, int playbackState) {
        positionMs = position();
        playingSince = playWhenReady && playbackState == 3 ? SystemClock.elapsedRealtime() : -1;
        if (playWhenReady != this.playWhenReady || playbackState != this.playbackState) {
            this.playWhenReady = playWhenReady;
            this.playbackState = playbackState;
            for (BasePlayer.ListenerHolder holder : g_3) {
                holder.listener.onPlayerStateChanged(playWhenReady, playbackState);
            }
        }
    }

    // Runs a task on the application looper: now when called there, else posted.
    public void run(Runnable task) {
        if (Looper.myLooper() == d_4.getLooper()) {
            task.run();
        } else {
            d_4.post(task);
        }
    }
}
