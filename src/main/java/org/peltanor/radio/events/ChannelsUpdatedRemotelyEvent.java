/*
 * Field-less marker event whose type alone signals a remote channel update.
 */
package org.peltanor.radio.events;

public class ChannelsUpdatedRemotelyEvent {
}
