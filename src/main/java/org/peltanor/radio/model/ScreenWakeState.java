package org.peltanor.radio.model;

/**
 * This is a user setting which determines how the screen stay awake functionality works (powersaving)
 */
public enum ScreenWakeState {
    /**
     * A user setting for how the screen stays awake.
     */
    NEVER, WHILE_CHARGING, ALWAYS
}
