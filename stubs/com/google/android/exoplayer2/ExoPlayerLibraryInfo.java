// Stands in for ExoPlayer's library info: the modules this player is made of.
package com.google.android.exoplayer2;

public final class ExoPlayerLibraryInfo {

    public static String registeredModules() {
        return "goog.exo.core";
    }
}
