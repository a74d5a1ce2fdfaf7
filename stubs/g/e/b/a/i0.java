// Stands in for the default (empty) bodies of ExoPlayer's player event listener
// (Player.EventListener), as the shrunk build's desugaring moved them into a class of their own;
// ExoPlayer's source has no such class, so it keeps its shrunk name.
package g.e.b.a;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;

public final class i0 {

    public static void a(Player.EventListener listener, boolean isLoading) {
    }

    public static void b(Player.EventListener listener, PlaybackParameters playbackParameters) {
    }

    public static void c(Player.EventListener listener, int repeatMode) {
    }

    public static void e(Player.EventListener listener, int reason) {
    }

    public static void f(Player.EventListener listener) {
    }

    public static void g(Player.EventListener listener, Timeline timeline, int reason) {
    }
}
