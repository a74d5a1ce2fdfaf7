// Stands in for ExoPlayer's MetadataOutput: L(metadata) for each metadata block of the stream.
package g.e.b.a.z0;

import com.google.android.exoplayer2.metadata.Metadata;

public interface e_2 {

    void L(Metadata metadata);
}
