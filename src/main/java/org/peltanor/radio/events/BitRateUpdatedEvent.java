/*
 * Event carrying a stream's bit rate and sample rate, both fixed at construction.
 */
package org.peltanor.radio.events;

public class BitRateUpdatedEvent {
    public int bitRate;
    public int sampleRate;

    public BitRateUpdatedEvent(int bitRate, int sampleRate) {
        this.bitRate = bitRate;
        this.sampleRate = sampleRate;
    }
}
