package app.radio.core;

import g.d.a.a.a.a;

import org.peltanor.radio.PlayerService;
import org.peltanor.radio.R;
import org.peltanor.radio.events.PlayerCommandEvent;
import org.peltanor.radio.model.PlayerCommand;
import org.peltanor.radio.model.PlayerState;
import org.peltanor.radio.model.PlayerStateSource;

import q.c.a.playback.PlayerStateEvent;

import rx.functions.Action1;

/**
 * RxJava callback that, when playback_on_wifi_only is on (default off), posts a STOP command and
 * then an ERROR PlayerStateEvent with the no-wifi message on the service bus. The cast value is
 * not read, so the reaction depends only on the setting and occurs on every emission.
 */
public class WifiOnlyCallback implements Action1 {
    public final PlayerService playerService;

    public WifiOnlyCallback(final PlayerService playerService) {
        this.playerService = playerService;
    }

    @Override
    public void call(Object o) {
        // The emitted item must be of type a, or this cast throws ClassCastException.
        a value = (a) o;
        if (playerService.settings.preferences.getBoolean("playback_on_wifi_only", false)) {
            playerService.eventBus.post(new PlayerCommandEvent(PlayerCommand.STOP));
            playerService.eventBus.post(new PlayerStateEvent(PlayerState.ERROR, PlayerStateSource.LOCAL, playerService.getString(R.string.error_no_wifi)));
        }
    }
}
