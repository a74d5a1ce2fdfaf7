// Stands in for ExoPlayer's playback info: the timeline, the playing and loading period and the
// buffered position (k, in microseconds), which the reading thread moves on.
package g.e.b.a;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;

public final class g0 {
    public final Timeline a = new Timeline();
    public final MediaSource.MediaPeriodId b = new MediaSource.MediaPeriodId();
    public final MediaSource.MediaPeriodId j = b;
    public volatile long k;
}
