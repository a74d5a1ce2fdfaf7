// Stands in for ExoPlayer's MetadataOutput: onMetadata(metadata) for each metadata block of the stream.
package com.google.android.exoplayer2.metadata;

import com.google.android.exoplayer2.metadata.Metadata;

public interface MetadataOutput {

    void onMetadata(Metadata metadata);
}
