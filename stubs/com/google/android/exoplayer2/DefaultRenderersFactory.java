// Stands in for ExoPlayer's DefaultRenderersFactory; audio is not decoded here.
package com.google.android.exoplayer2;

import android.content.Context;

public final class DefaultRenderersFactory {

    public DefaultRenderersFactory(Context context) {
    }
}
