package org.peltanor.radio.model;

public class Stream {
    public String url;
    public String quality;
    public int bitrate;

    /**
     * Last path segment: "a/b/c.mp3" gives "c.mp3", and "a/b/" gives "b".
     */
    public String getStreamName(){
        String[] urlParts = url.split("/");
        return urlParts[urlParts.length - 1];
    }
}
