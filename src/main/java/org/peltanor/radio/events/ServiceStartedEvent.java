/*
 * Field-less marker event signalling that a service has started.
 */
package org.peltanor.radio.events;

public class ServiceStartedEvent {

}
