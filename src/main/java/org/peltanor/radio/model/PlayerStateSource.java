/*
 * Enum telling whether a player state came from local or remote playback.
 */
package org.peltanor.radio.model;

public enum PlayerStateSource {
    LOCAL, REMOTE
}
