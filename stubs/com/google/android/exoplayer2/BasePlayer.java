// Stands in for ExoPlayer's base player (BasePlayer); ListenerHolder holds one event listener of the
// player.
package com.google.android.exoplayer2;

public abstract class BasePlayer {

    public static final class ListenerHolder {
        public final Player.EventListener listener;

        public ListenerHolder(Player.EventListener listener) {
            this.listener = listener;
        }
    }
}
