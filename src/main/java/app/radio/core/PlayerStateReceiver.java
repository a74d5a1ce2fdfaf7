/*
 * Receiver for broadcasts with an int "state" extra, where 1 means a headset is plugged in and 0
 * means it is unplugged. It tracks this in the static PlayerService.headsetPlugged. Playback is
 * stopped only on a change from plugged to unplugged, so repeated 0 broadcasts, or a 0 with no
 * earlier 1, do nothing. Other state values, and intents without the extra, are ignored.
 */
package app.radio.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.peltanor.radio.PlayerService;

import app.player.RadioPlayer;

public class PlayerStateReceiver extends BroadcastReceiver {

    public final PlayerService playerService;

    public PlayerStateReceiver(final PlayerService playerService) {
        this.playerService = playerService;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra("state")) {
            if (PlayerService.headsetPlugged && intent.getIntExtra("state", 0) == 0) {
                PlayerService.headsetPlugged = false;
                final RadioPlayer player = playerService.player;
                // The player is stopped only if it exists and is currently playing.
                if (player != null && player.isPlaying()) {
                    playerService.player.stop();
                }
            } else if (!PlayerService.headsetPlugged && intent.getIntExtra("state", 0) == 1) {
                PlayerService.headsetPlugged = true;
            }
        }
    }

}
