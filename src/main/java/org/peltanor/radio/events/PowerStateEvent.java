/*
 * Event carrying whether power is on, as a single boolean flag.
 */
package org.peltanor.radio.events;

public class PowerStateEvent {
    public boolean powerOn;

    public PowerStateEvent(boolean powerOn) {
        this.powerOn = powerOn;
    }
}
