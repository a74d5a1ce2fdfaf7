// Stands in for ExoPlayer's media source event types: LoadEventInfo a load's info, MediaLoadData its
// media data.
package com.google.android.exoplayer2.source;

public interface MediaSourceEventListener {

    final class LoadEventInfo {
    }

    final class MediaLoadData {
    }
}
