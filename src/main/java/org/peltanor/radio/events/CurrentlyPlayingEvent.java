/*
 * Event carrying the index of the channel that is currently playing.
 */
package org.peltanor.radio.events;

public class CurrentlyPlayingEvent {
    public int channelIndex;

    public CurrentlyPlayingEvent(int channelIndex) {
        this.channelIndex = channelIndex;
    }
}
