/*
 * Event carrying whether internet access is available, as one boolean.
 */
package org.peltanor.radio.events;

public class InternetAvailableStatusEvent {

    public boolean available;

    public InternetAvailableStatusEvent(boolean status) {
        this.available = status;
    }
}
