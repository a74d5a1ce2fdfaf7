// Stands in for Cast's CastMediaOptions: the media notification and the image picker.
package com.google.android.gms.cast.framework.media;

/**
 * Public fields here, null unless set; Cast's class keeps them behind getters.
 */
public class CastMediaOptions {

    public NotificationOptions notificationOptions;
    public ImagePicker imagePicker;

    public static class Builder {
        private final CastMediaOptions options = new CastMediaOptions();

        public Builder setNotificationOptions(NotificationOptions notificationOptions) {
            options.notificationOptions = notificationOptions;
            return this;
        }

        public Builder setImagePicker(ImagePicker imagePicker) {
            options.imagePicker = imagePicker;
            return this;
        }

        public CastMediaOptions build() {
            return options;
        }
    }
}
