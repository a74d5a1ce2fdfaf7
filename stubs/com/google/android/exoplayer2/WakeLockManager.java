// Stands in for ExoPlayer's WakeLockManager: the wake lock held while playing (a); none is taken
// here.
package com.google.android.exoplayer2;

public final class WakeLockManager {
    public boolean a;
}
