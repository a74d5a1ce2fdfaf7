// Stands in for ExoPlayer's AnalyticsListener; EventTime is the time of an event. The player calls
// onDecoderInputFormatChanged(eventTime, trackType, format) with the stream's format; the rest are
// not reported here.
package com.google.android.exoplayer2.analytics;

import android.view.Surface;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import java.io.IOException;

/**
 * Every method here is abstract, so an implementation must define all of them; in the library's
 * AnalyticsListener each method has an empty default body and only the needed ones are overridden.
 */
public interface AnalyticsListener {

    void onLoadingChanged(EventTime eventTime, boolean isLoading);

    void onAudioUnderrun(EventTime eventTime, int trackType, long totalBytesLoaded, long bytesLoaded);

    void onRenderedFirstFrame(EventTime eventTime, Surface surface);

    void onLoadError(EventTime eventTime, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData, IOException error, boolean wasCanceled);

    void onDecoderEnabled(EventTime eventTime, int trackType, DecoderCounters counters);

    void onMetadata(EventTime eventTime, Metadata metadata);

    void onDecoderDisabled(EventTime eventTime, int trackType, DecoderCounters counters);

    void onPlayerStateChanged(EventTime eventTime, boolean playWhenReady, int playbackState);

    void onDrmKeysRestored(EventTime eventTime);

    void onReadingStarted(EventTime eventTime);

    void onMediaPeriodReleased(EventTime eventTime);

    void onDrmKeysLoaded(EventTime eventTime);

    void onVolumeChanged(EventTime eventTime, float volume);

    void onTracksChanged(EventTime eventTime, TrackGroupArray trackGroups, TrackSelectionArray trackSelections);

    void onAudioSessionId(EventTime eventTime, int reason);

    void onDownstreamFormatChanged(EventTime eventTime, MediaSourceEventListener.MediaLoadData mediaLoadData);

    void onPlayerError(EventTime eventTime, ExoPlaybackException error);

    void onBandwidthEstimate(EventTime eventTime, int droppedFrames, long elapsedMs, long elapsedSinceLastFrameMs);

    void onSurfaceSizeChanged(EventTime eventTime, int width, int height);

    void onVideoSizeChanged(EventTime eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

    void onIsPlayingChanged(EventTime eventTime, boolean isLoading);

    void onLoadCompleted(EventTime eventTime, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData);

    void onDroppedVideoFrames(EventTime eventTime, int reason, long position);

    void onLoadCanceled(EventTime eventTime, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData);

    void onDecoderInputFormatChanged(EventTime eventTime, int trackType, Format format);

    void onSeekProcessed(EventTime eventTime);

    void onMediaPeriodCreated(EventTime eventTime);

    void onDecoderInitialized(EventTime eventTime, int level, String message, long mediaTimeMs);

    void onPositionDiscontinuity(EventTime eventTime, int audioSessionId);

    void onDrmSessionManagerError(EventTime eventTime, Exception error);

    void onDrmSessionReleased(EventTime eventTime);

    void onTimelineChanged(EventTime eventTime, int audioSessionId);

    void onDrmKeysRemoved(EventTime eventTime);

    void onPlaybackSuppressionReasonChanged(EventTime eventTime, int state);

    void onLoadStarted(EventTime eventTime, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData);

    void onPlaybackParametersChanged(EventTime eventTime, PlaybackParameters playbackParameters);

    /**
     * EventTime carries nothing here; the library's EventTime holds the event's timeline, window
     * index, period id and playback positions.
     */
    final class EventTime {
    }
}
