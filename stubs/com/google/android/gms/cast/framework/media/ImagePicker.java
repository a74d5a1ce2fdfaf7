// Stands in for Cast's ImagePicker: chooses the image shown for media; by default its first image.
package com.google.android.gms.cast.framework.media;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.common.images.WebImage;

public class ImagePicker {

    public WebImage onPickImage(MediaMetadata metadata, int type) {
        if (metadata == null || metadata.b.isEmpty()) return null;
        return metadata.b.get(0);
    }
}
