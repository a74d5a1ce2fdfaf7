/*
 * Event carrying the id of the channel chosen from a grid.
 */
package org.peltanor.radio.events;

public class ChannelGridItemSelectedEvent {
    public String channelId;

    public ChannelGridItemSelectedEvent(String channelId) {
        this.channelId = channelId;
    }
}
