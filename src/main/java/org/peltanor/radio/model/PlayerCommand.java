/*
 * Commands that a PlayerCommandEvent can carry to control the player.
 */
package org.peltanor.radio.model;

public enum PlayerCommand {
    STOP,PLAY,LOAD, FORCERELOAD, DESTROY, NEXT, PREVIOUS, PAUSE
}
