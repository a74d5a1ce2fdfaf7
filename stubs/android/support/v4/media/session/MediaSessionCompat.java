// Stands in for the media compat MediaSessionCompat: wraps android.media.session.MediaSession, whose
// transport calls and media buttons reach the Callback set here.
package android.support.v4.media.session;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.view.KeyEvent;

public class MediaSessionCompat {

    public static final int FLAG_HANDLES_MEDIA_BUTTONS = MediaSession.FLAG_HANDLES_MEDIA_BUTTONS;
    public static final int FLAG_HANDLES_TRANSPORT_CONTROLS = MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS;

    public final MediaSession session;
    // The callback, playback state and metadata set last.
    public Callback callback;
    public PlaybackStateCompat playbackState;
    public MediaMetadataCompat metadata;

    public MediaSessionCompat(Context context, String tag) {
        session = new MediaSession(context, tag);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
        if (callback != null) {
            callback.session = this;
        }
        session.setCallback(callback == null ? null : callback.forwarder);
    }

    @SuppressWarnings("deprecation")
    public void setFlags(int flags) {
        session.setFlags(flags);
    }

    public void setPlaybackState(PlaybackStateCompat state) {
        playbackState = state;
        // A null state throws NullPointerException here, where the library's class passes null on
        // to the framework session; setMetadata below does the same with null metadata.
        session.setPlaybackState(state.state);
    }

    public void setMetadata(MediaMetadataCompat metadata) {
        this.metadata = metadata;
        session.setMetadata(metadata.metadata);
    }

    public void setActive(boolean active) {
        session.setActive(active);
    }

    public void setSessionActivity(PendingIntent pendingIntent) {
        session.setSessionActivity(pendingIntent);
    }

    public void release() {
        session.release();
    }

    public abstract static class Callback {

        final Forwarder forwarder = new Forwarder();
        MediaSessionCompat session;

        public void onPlay() {
        }

        public void onPlayFromSearch(String query, Bundle extras) {
        }

        public void onPlayFromMediaId(String mediaId, Bundle extras) {
        }

        public void onPause() {
        }

        public void onStop() {
        }

        public void onSkipToNext() {
        }

        public void onSkipToPrevious() {
        }

        // A media key press becomes onPlay, onPause, onSkipToNext ... when the session's playback
        // state offers that action; play/pause and the headset hook toggle on the playing state.
        public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
            KeyEvent keyEvent = mediaButtonEvent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            if (keyEvent == null || keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            PlaybackState state = session == null || session.playbackState == null ? null : session.playbackState.state;
            long actions = state == null ? 0 : state.getActions();
            boolean playing = state != null && state.getState() == PlaybackState.STATE_PLAYING;
            int keyCode = keyEvent.getKeyCode();
            // Here each press toggles at once; the library's Callback waits briefly for a second
            // play/pause or headset-hook press and turns such a double press into onSkipToNext.
            if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_HEADSETHOOK) {
                keyCode = playing ? KeyEvent.KEYCODE_MEDIA_PAUSE : KeyEvent.KEYCODE_MEDIA_PLAY;
                actions |= (actions & PlaybackState.ACTION_PLAY_PAUSE) != 0
                        ? PlaybackState.ACTION_PLAY | PlaybackState.ACTION_PAUSE : 0;
            }
            if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY && (actions & PlaybackState.ACTION_PLAY) != 0) {
                onPlay();
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE && (actions & PlaybackState.ACTION_PAUSE) != 0) {
                onPause();
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP && (actions & PlaybackState.ACTION_STOP) != 0) {
                onStop();
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT && (actions & PlaybackState.ACTION_SKIP_TO_NEXT) != 0) {
                onSkipToNext();
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS
                    && (actions & PlaybackState.ACTION_SKIP_TO_PREVIOUS) != 0) {
                onSkipToPrevious();
            } else {
                // Fast-forward and rewind keys land here and return false, while the library's
                // Callback turns them into onFastForward and onRewind.
                return false;
            }
            return true;
        }

        // The framework session's callback: hands each call on to this Callback.
        class Forwarder extends MediaSession.Callback {

            @Override
            public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
                return Callback.this.onMediaButtonEvent(mediaButtonEvent);
            }

            @Override
            public void onPlay() {
                Callback.this.onPlay();
            }

            @Override
            public void onPlayFromSearch(String query, Bundle extras) {
                Callback.this.onPlayFromSearch(query, extras);
            }

            @Override
            public void onPlayFromMediaId(String mediaId, Bundle extras) {
                Callback.this.onPlayFromMediaId(mediaId, extras);
            }

            @Override
            public void onPause() {
                Callback.this.onPause();
            }

            @Override
            public void onStop() {
                Callback.this.onStop();
            }

            @Override
            public void onSkipToNext() {
                Callback.this.onSkipToNext();
            }

            @Override
            public void onSkipToPrevious() {
                Callback.this.onSkipToPrevious();
            }
        }
    }
}
