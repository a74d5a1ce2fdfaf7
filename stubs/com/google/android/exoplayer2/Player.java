// Stands in for ExoPlayer's Player; EventListener is its event listener.
// onPlayerStateChanged(playWhenReady, state) reports the state (1 idle, 2 buffering, 3 ready,
// 4 ended), onPlayerError(error) a failed stream.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

public interface Player {

    interface EventListener {
        void onTimelineChanged(Timeline timeline, int reason);

        void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);

        void onPlaybackParametersChanged(PlaybackParameters playbackParameters);

        void onIsPlayingChanged(boolean isLoading);

        void onPlaybackSuppressionReasonChanged(int repeatMode);

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onLoadingChanged(boolean isLoading);

        void onPositionDiscontinuity(int reason);

        void onTimelineChanged(Timeline timeline, Object manifest, int reason);

        void onPlayerError(ExoPlaybackException error);

        void onSeekProcessed();
    }
}
