/*
 * Field-less marker event whose type alone tells subscribers that cast devices were discovered.
 */
package org.peltanor.radio.events;

public class CastDevicesDiscoveredEvent {

}
