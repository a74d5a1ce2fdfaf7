/*
 * Event carrying the title and artist of the media item now playing.
 */
package org.peltanor.radio.events;

public class MediaInfoEvent {
    public String mediaTitle;
    public String mediaArtist;

    public MediaInfoEvent(String mediaTitle, String mediaArtist) {
        this.mediaTitle = mediaTitle;
        this.mediaArtist = mediaArtist;
    }
}
