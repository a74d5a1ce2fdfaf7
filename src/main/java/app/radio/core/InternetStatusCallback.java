/*
 * RxJava callback that receives Boolean connectivity values and posts each one as an
 * InternetAvailableStatusEvent on the service bus. When the connection drops, it records in
 * playerService.paused whether the player was playing. When it returns, it reloads the current
 * channel if paused is set, resume_when_network_is_back is on (default off) and a player exists.
 */
package app.radio.core;

import org.peltanor.radio.PlayerService;
import org.peltanor.radio.RadioApplication;
import org.peltanor.radio.events.InternetAvailableStatusEvent;

import app.player.RadioPlayer;

import rx.functions.Action1;

import timber.log.Timber;

public class InternetStatusCallback implements Action1 {
    public final PlayerService playerService;

    public InternetStatusCallback(final PlayerService playerService) {
        this.playerService = playerService;
    }

    @Override
    public void call(Object o) {
        // The emitted item is expected to be a Boolean.
        final Boolean value = (Boolean) o;
        Timber.i("Connected to internet: %b", value);
        playerService.eventBus.post(new InternetAvailableStatusEvent(value));
        final RadioPlayer player = playerService.player;

        // Remember whether we were playing when the connection broke
        if (!value) {
            if (player == null || !player.isPlaying()) {
                // Not playing, so no need to remember our state
                playerService.paused = false;
            } else {
                Timber.i("Lost internet connection while playing");
                playerService.paused = true;
            }
        }

        // Resume after regaining connection
        PlayerService ps = playerService;
        if (value && ps.paused && ps.settings.preferences.getBoolean("resume_when_network_is_back", false) && ps.player != null) {
            Timber.i("Resuming playback after regaining internet connection");
            ps.loadChannel(RadioApplication.instance.currentIndex, true);
        }
    }
}
