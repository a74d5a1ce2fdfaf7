/*
 * Field-less marker event whose type alone signals that channels were added.
 */
package org.peltanor.radio.events;

public class ChannelsAddedEvent {

}
