/*
 * Event carrying whether the user has the pro version.
 */
package org.peltanor.radio.events;

public class UserHasProVersionEvent {
    public boolean hasProVersion;

    public UserHasProVersionEvent(boolean hasProVersion){
        this.hasProVersion = hasProVersion;
    }
}
