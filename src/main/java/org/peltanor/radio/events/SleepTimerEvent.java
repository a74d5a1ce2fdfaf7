/*
 * Event carrying a sleep timer duration, expressed in milliseconds.
 */
package org.peltanor.radio.events;

public class SleepTimerEvent {
    public long durationMillis;

    public SleepTimerEvent(long durationMillis) {
        this.durationMillis = durationMillis;
    }
}
