// Stands in for Cast's MediaLoadRequestData: what to load and whether to start playing it. The
// arguments the code passes as null are not kept.
package g.e.b.b.d;

import com.google.android.gms.cast.MediaInfo;

import org.json.JSONObject;

public class c_2 {

    public final MediaInfo mediaInfo;
    public final Boolean autoplay;
    public final long currentTime;
    public final double playbackRate;

    public c_2(MediaInfo mediaInfo, Object queueData, Boolean autoplay, long currentTime, double playbackRate,
               long[] activeTrackIds, JSONObject customData, String credentials, String credentialsType,
               Object extra) {
        this.mediaInfo = mediaInfo;
        this.autoplay = autoplay;
        this.currentTime = currentTime;
        this.playbackRate = playbackRate;
    }
}
