/*
 * Event carrying a media title, artist and image URL; the constructor takes artist before
 * imageUrl, unlike the field order.
 */
package org.peltanor.radio.events;

public class MediaInfoImageEvent {
    public String mediaTitle;
    public String imageUrl;
    public String artist;

    public MediaInfoImageEvent(String mediaTitle, String artist, String imageUrl) {
        this.mediaTitle = mediaTitle;
        this.imageUrl = imageUrl;
        this.artist = artist;
    }
}
