/*
 * One iTunes result entry holding an artwork URL and a track view URL.
 */
package org.peltanor.radio.model;

public class ITunesResult {
    public String artworkUrl100;
    public String trackViewUrl;

}
