// Stands in for Cast's stop request: the remote player goes idle.
package g.e.b.b.d.g.v;

import com.google.android.gms.cast.MediaStatus;

import g.e.b.b.d.g.c_2;

import org.json.JSONObject;

public class n_2 implements Runnable {

    public final d_2 client;

    public n_2(d_2 client, c_2 session, JSONObject customData) {
        this.client = client;
    }

    @Override
    public void run() {
        client.setPlayerState(MediaStatus.PLAYER_STATE_IDLE);
    }
}
