// Stands in for Cast's NotificationOptions: the resources of the casting notification, set through
// the Builder.
package com.google.android.gms.cast.framework.media;

/**
 * Ids the Builder leaves unset stay 0 in this stub, whereas Cast's Builder starts each at one of
 * its own resources; the values are public fields here rather than getters.
 */
public class NotificationOptions {

    public int imageSizeDimenResId;
    public int castingToDeviceStringResId;
    public int pauseDrawableResId;
    public int playDrawableResId;
    public int skipNextDrawableResId;
    public int skipPrevDrawableResId;
    public int forwardDrawableResId;
    public int forward10DrawableResId;
    public int forward30DrawableResId;
    public int rewindDrawableResId;
    public int rewind10DrawableResId;
    public int rewind30DrawableResId;
    public int disconnectDrawableResId;

    public static class Builder {
        private final NotificationOptions o = new NotificationOptions();

        public Builder setImageSizeDimenResId(int id) { o.imageSizeDimenResId = id; return this; }

        public Builder setCastingToDeviceStringResId(int id) { o.castingToDeviceStringResId = id; return this; }

        public Builder setPauseDrawableResId(int id) { o.pauseDrawableResId = id; return this; }

        public Builder setPlayDrawableResId(int id) { o.playDrawableResId = id; return this; }

        public Builder setSkipNextDrawableResId(int id) { o.skipNextDrawableResId = id; return this; }

        public Builder setSkipPrevDrawableResId(int id) { o.skipPrevDrawableResId = id; return this; }

        public Builder setForwardDrawableResId(int id) { o.forwardDrawableResId = id; return this; }

        public Builder setForward10DrawableResId(int id) { o.forward10DrawableResId = id; return this; }

        public Builder setForward30DrawableResId(int id) { o.forward30DrawableResId = id; return this; }

        public Builder setRewindDrawableResId(int id) { o.rewindDrawableResId = id; return this; }

        public Builder setRewind10DrawableResId(int id) { o.rewind10DrawableResId = id; return this; }

        public Builder setRewind30DrawableResId(int id) { o.rewind30DrawableResId = id; return this; }

        public Builder setDisconnectDrawableResId(int id) { o.disconnectDrawableResId = id; return this; }

        public NotificationOptions build() {
            return o;
        }
    }
}
