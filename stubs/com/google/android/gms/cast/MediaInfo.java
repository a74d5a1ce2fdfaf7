// Stands in for Cast's MediaInfo: what to play on the receiver. c is the stream type, d_4 the
// content type and e the metadata; the arguments the code passes as null are not kept.
package com.google.android.gms.cast;

import java.util.List;

public class MediaInfo {

    public static final int STREAM_TYPE_INVALID = -1;
    public static final int STREAM_TYPE_LIVE = 2;
    public static final long UNKNOWN_DURATION = -1L;

    public final String contentId;
    public int c;
    public String d_4;
    public MediaMetadata e;
    public final long duration;

    public MediaInfo(String contentId, int streamType, String contentType, MediaMetadata metadata, long duration,
                     List<?> tracks, Object textTrackStyle, String customData, List<?> adBreaks,
                     List<?> adBreakClips, String entity, Object vastAdsRequest, long startAbsoluteTime) {
        this.contentId = contentId;
        this.c = streamType;
        this.d_4 = contentType;
        this.e = metadata;
        this.duration = duration;
    }
}
