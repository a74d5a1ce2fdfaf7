// Stands in for the media compat PlaybackStateCompat: wraps android.media.session.PlaybackState.
package android.support.v4.media.session;

import android.media.session.PlaybackState;

public class PlaybackStateCompat {

    public static final long ACTION_STOP = PlaybackState.ACTION_STOP;
    public static final long ACTION_PAUSE = PlaybackState.ACTION_PAUSE;
    public static final long ACTION_PLAY = PlaybackState.ACTION_PLAY;
    public static final long ACTION_SKIP_TO_PREVIOUS = PlaybackState.ACTION_SKIP_TO_PREVIOUS;
    public static final long ACTION_SKIP_TO_NEXT = PlaybackState.ACTION_SKIP_TO_NEXT;
    public static final long ACTION_PLAY_PAUSE = PlaybackState.ACTION_PLAY_PAUSE;
    public static final long ACTION_PLAY_FROM_MEDIA_ID = PlaybackState.ACTION_PLAY_FROM_MEDIA_ID;
    public static final long ACTION_PLAY_FROM_SEARCH = PlaybackState.ACTION_PLAY_FROM_SEARCH;
    public static final int STATE_NONE = PlaybackState.STATE_NONE;
    public static final int STATE_STOPPED = PlaybackState.STATE_STOPPED;
    public static final int STATE_PLAYING = PlaybackState.STATE_PLAYING;
    public static final long PLAYBACK_POSITION_UNKNOWN = PlaybackState.PLAYBACK_POSITION_UNKNOWN;

    /**
     * The framework state is held in a public field here, unlike the library class, which gives
     * the framework object only through getPlaybackState().
     */
    public final PlaybackState state;

    PlaybackStateCompat(PlaybackState state) {
        this.state = state;
    }

    public static class Builder {

        private final PlaybackState.Builder builder = new PlaybackState.Builder();

        public Builder setActions(long actions) {
            builder.setActions(actions);
            return this;
        }

        public Builder setState(int state, long position, float playbackSpeed) {
            builder.setState(state, position, playbackSpeed);
            return this;
        }

        public PlaybackStateCompat build() {
            return new PlaybackStateCompat(builder.build());
        }
    }
}
