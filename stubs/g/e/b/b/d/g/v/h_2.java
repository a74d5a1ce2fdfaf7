// Stands in for Cast's load request: the client takes the media info and plays it (paused when
// autoplay is false).
package g.e.b.b.d.g.v;

import com.google.android.gms.cast.MediaStatus;

import g.e.b.b.d.g.c_2;

public class h_2 implements Runnable {

    public final d_2 client;
    public final g.e.b.b.d.c_2 request;

    public h_2(d_2 client, c_2 session, g.e.b.b.d.c_2 request) {
        this.client = client;
        this.request = request;
    }

    @Override
    public void run() {
        client.setMediaInfo(request.mediaInfo);
        client.setPlayerState(Boolean.FALSE.equals(request.autoplay)
                ? MediaStatus.PLAYER_STATE_PAUSED : MediaStatus.PLAYER_STATE_PLAYING);
    }
}
