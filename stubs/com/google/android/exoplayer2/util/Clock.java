// Stands in for ExoPlayer's Clock; DEFAULT is the system clock.
package com.google.android.exoplayer2.util;

public class Clock {
    public static final Clock DEFAULT = new Clock();
}
