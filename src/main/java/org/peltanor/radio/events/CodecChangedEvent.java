/*
 * Event carrying a codec name as a single public string field.
 */
package org.peltanor.radio.events;

public class CodecChangedEvent {
    public String codec;

    public CodecChangedEvent(String codec) {
        this.codec = codec;
    }
}
