// Stands in for ExoPlayer's IcyInfo: the StreamTitle (c) of an ICY metadata block.
package com.google.android.exoplayer2.metadata.icy;

import com.google.android.exoplayer2.metadata.Metadata;

public final class IcyInfo implements Metadata.Entry {
    public final String c;

    public IcyInfo(String title) {
        c = title;
    }
}
