// Stands in for MediaButtonReceiver: hands a media-button intent to the session's callback, which
// turns the key into onPlay, onPause, onSkipToNext ...
package d.r.h;

import android.content.Intent;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.KeyEvent;

public class a {

    // handleIntent: returns the key event, or null when the intent carries none.
    public static KeyEvent b(MediaSessionCompat session, Intent intent) {
        if (intent == null || !Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())
                || !intent.hasExtra(Intent.EXTRA_KEY_EVENT)) {
            return null;
        }
        if (session.callback != null) {
            session.callback.onMediaButtonEvent(intent);
        }
        return intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
    }
}
