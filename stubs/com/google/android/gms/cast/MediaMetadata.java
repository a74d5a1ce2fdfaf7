// Stands in for Cast's MediaMetadata: c holds the values by key, b the images; n(key, type) checks
// that a key takes values of the type (all keys here take strings, type 1).
package com.google.android.gms.cast;

import android.os.Bundle;

import com.google.android.gms.common.images.WebImage;

import java.util.ArrayList;
import java.util.List;

public class MediaMetadata {

    public static final int MEDIA_TYPE_GENERIC = 0;
    public static final String KEY_TITLE = "com.google.android.gms.cast.metadata.TITLE";
    public static final String KEY_SUBTITLE = "com.google.android.gms.cast.metadata.SUBTITLE";
    public static final int TYPE_STRING = 1;

    public final int mediaType;
    public final Bundle c = new Bundle();
    public final List<WebImage> b = new ArrayList<>();

    public MediaMetadata(int mediaType) {
        this.mediaType = mediaType;
    }

    public static void n(String key, int type) {
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("null and empty keys are not allowed");
        }
        if (type != TYPE_STRING) {
            throw new IllegalArgumentException("Value for " + key + " must be a String");
        }
    }
}
