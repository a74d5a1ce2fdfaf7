/*
 * Channel data holder that treats its streams list as ordered worst to best. getBestStream takes
 * the last entry and getWorstStream the first, and both throw on an empty or null list.
 */
package org.peltanor.radio.model;

import android.graphics.Bitmap;

import java.util.List;

public class Channel {

    public Bitmap channelLogo;
    public String channelName;
    public String channelId;

    public List<Stream> streams;
    public String logoUrl;

    public String currentMediaTitle;

    public String currentTrackViewUrl;

    public String nowPlayingImageUrl;

    public String codec;

    public Stream getBestStream() {
            return streams.get(streams.size() - 1);
    }

    public Stream getWorstStream() {
        return streams.get(0);
    }


}
