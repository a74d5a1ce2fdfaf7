/*
 * Activity base that turns hardware media keys into PlayerCommandEvents on the default EventBus.
 * The play/pause toggle depends on playerState, which subclasses must keep current. Any value
 * other than PLAYING, null included, makes the toggle send PLAY. The three handled keys return
 * true so they are consumed, and every other key goes to the superclass.
 */
package app.radio.core;

import android.view.KeyEvent;

import org.greenrobot.eventbus.EventBus;
import org.peltanor.radio.events.PlayerCommandEvent;
import org.peltanor.radio.model.PlayerCommand;
import org.peltanor.radio.model.PlayerState;

public class MediaKeyActivity extends NoSearchActivity {

    public PlayerState playerState;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                if (playerState == PlayerState.PLAYING) {
                    EventBus.getDefault().post(new PlayerCommandEvent(PlayerCommand.PAUSE));
                } else {
                    EventBus.getDefault().post(new PlayerCommandEvent(PlayerCommand.PLAY));
                }
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
                EventBus.getDefault().post(new PlayerCommandEvent(PlayerCommand.PLAY));
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                EventBus.getDefault().post(new PlayerCommandEvent(PlayerCommand.PAUSE));
                return true;
            }
        }

        // Keys other than the three media keys fall through to the default handling.
        return super.onKeyDown(keyCode, event);
    }

}
