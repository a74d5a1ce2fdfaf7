package org.peltanor.radio.events;

/**
 * Make the mediaplayer service terminate itself.
 */
public class TerminateServiceEvent {
}
