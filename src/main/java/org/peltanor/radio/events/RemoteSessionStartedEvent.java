/*
 * Event handing subscribers the CastSessionListener of a remote session that has just started.
 */
package org.peltanor.radio.events;

import app.player.CastSessionListener;

public class RemoteSessionStartedEvent {
    public CastSessionListener session;

    public RemoteSessionStartedEvent(CastSessionListener session) {
        this.session = session;
    }
}
