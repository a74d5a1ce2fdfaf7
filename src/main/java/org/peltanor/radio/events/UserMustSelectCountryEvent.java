/*
 * Event flag saying a country must be chosen; a null Boolean argument throws when unboxed.
 */
package org.peltanor.radio.events;

public class UserMustSelectCountryEvent {
    public boolean mustSelectCountry;

    public UserMustSelectCountryEvent(Boolean mustSelectCountry) {
        this.mustSelectCountry = mustSelectCountry;
    }
}
