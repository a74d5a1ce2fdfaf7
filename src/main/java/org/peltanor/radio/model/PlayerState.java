package org.peltanor.radio.model;

/**
 * Represents the different player states in the application
 */
public enum PlayerState {
    /**
     * Current player status as reported across the app.
     */
    IDLE, PLAYING, BUFFERING, ERROR, READY
}
