// Stands in for Cast's RemoteMediaClient. No Cast device is reached: requests given to q() act at
// once, the loaded media info is kept, and the player state e() is reported to the callbacks h.
package g.e.b.b.d.g.v;

import android.util.Log;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;

import g.e.b.b.d.g.c_2;

import java.util.ArrayList;
import java.util.List;

public class d_2 {

    public final c_2 g_3;
    public final List<b> h = new ArrayList<>();
    public MediaInfo mediaInfo;
    private int playerState = MediaStatus.PLAYER_STATE_IDLE;

    public d_2(c_2 session) {
        this.g_3 = session;
    }

    /** The remote player state (MediaStatus.PLAYER_STATE_*). */
    public int e() {
        return playerState;
    }

    /** Whether requests can be sent: the session is connected. */
    public boolean u() {
        return g_3.a();
    }

    /** Runs a request (load or stop). */
    public void q(Runnable request) {
        request.run();
    }

    /** play: resumes the loaded media. */
    public void n() {
        if (mediaInfo != null) setPlayerState(MediaStatus.PLAYER_STATE_PLAYING);
    }

    /** A request that could not be sent; the status code says why (17: not connected). */
    public static void r(int statusCode, String message) {
        Log.w("RemoteMediaClient", "Request failed with status " + statusCode + (message == null ? "" : ": " + message));
    }

    void setMediaInfo(MediaInfo info) {
        mediaInfo = info;
        for (b callback : new ArrayList<>(h)) callback.a();
    }

    void setPlayerState(int state) {
        playerState = state;
        for (b callback : new ArrayList<>(h)) callback.c();
    }

    /** Callback: a metadata, b queue status, c status, d preload status, e sending a request, f ad breaks. */
    public abstract static class b {
        public void a() {
        }

        public void b() {
        }

        public void c() {
        }

        public void d() {
        }

        public void e() {
        }

        public void f() {
        }
    }
}
