/*
 * Event wrapping a PlayerCommand with an optional seek position and a notifyListeners flag. The
 * two shorter constructors leave notifyListeners at its default of true. The one-argument
 * constructor also leaves seekPosition at 0, so callers that need another position or quiet
 * delivery must use the longer forms.
 */
package org.peltanor.radio.events;

import org.peltanor.radio.model.PlayerCommand;

public class PlayerCommandEvent {
    public PlayerCommand command;

    public int seekPosition;

    public boolean notifyListeners = true;

    public PlayerCommandEvent(PlayerCommand command, int seekPosition, boolean notifyListeners){
        this.command = command;
        this.seekPosition = seekPosition;
        this.notifyListeners = notifyListeners;
    }

    public PlayerCommandEvent(PlayerCommand command, int seekPosition){
        this.command = command;
        this.seekPosition = seekPosition;
    }

    public PlayerCommandEvent(PlayerCommand command){
        this.command = command;
    }
}
