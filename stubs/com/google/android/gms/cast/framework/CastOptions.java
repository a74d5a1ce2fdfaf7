// Stands in for Cast's CastOptions: the receiver app and the media options, set through the Builder.
package com.google.android.gms.cast.framework;

import com.google.android.gms.cast.framework.media.CastMediaOptions;

public class CastOptions {

    public String receiverApplicationId;
    public CastMediaOptions castMediaOptions;

    public static class Builder {
        private final CastOptions options = new CastOptions();

        public Builder setReceiverApplicationId(String id) {
            options.receiverApplicationId = id;
            return this;
        }

        public Builder setCastMediaOptions(CastMediaOptions mediaOptions) {
            options.castMediaOptions = mediaOptions;
            return this;
        }

        public CastOptions build() {
            return options;
        }
    }
}
