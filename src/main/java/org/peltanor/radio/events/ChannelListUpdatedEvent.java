package org.peltanor.radio.events;

/**
 * Tells listeners that the list of channels have been updated.
 */
public class ChannelListUpdatedEvent {
}
