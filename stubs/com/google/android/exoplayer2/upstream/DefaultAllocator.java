// Stands in for ExoPlayer's DefaultAllocator; the stand-in reads into its own buffer.
package com.google.android.exoplayer2.upstream;

public final class DefaultAllocator {

    public DefaultAllocator(boolean trimOnReset, int individualAllocationSize) {
    }
}
