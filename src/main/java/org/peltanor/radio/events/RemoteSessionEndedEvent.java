/*
 * Field-less marker event signalling that a remote session has ended.
 */
package org.peltanor.radio.events;

public class RemoteSessionEndedEvent {
}
