/*
 * Mutable data holder posted on the EventBus: a player state, where it came from, and a message.
 * The message stays null when the two-argument constructor is used.
 */
package q.c.a.playback;

import org.peltanor.radio.model.PlayerState;
import org.peltanor.radio.model.PlayerStateSource;

/**
 * Player state change event, with the source of the change
 */
public class PlayerStateEvent {
    public PlayerState state;
    public String message;
    public PlayerStateSource source;

    public PlayerStateEvent(PlayerState state, PlayerStateSource source) {
        this.state = state;
        this.source = source;
    }

    public PlayerStateEvent(PlayerState state, PlayerStateSource source, String message) {
        this.state = state;
        this.message = message;
        this.source = source;
    }
}
