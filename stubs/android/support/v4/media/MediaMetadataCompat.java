// Stands in for the media compat MediaMetadataCompat (b: its Builder): wraps
// android.media.MediaMetadata.
package android.support.v4.media;

import android.graphics.Bitmap;
import android.media.MediaMetadata;

/**
 * The library's class keeps its values in a Bundle; this stub holds only a framework
 * MediaMetadata, so it needs that framework class.
 */
public class MediaMetadataCompat {

    public static final String METADATA_KEY_TITLE = MediaMetadata.METADATA_KEY_TITLE;
    public static final String METADATA_KEY_ARTIST = MediaMetadata.METADATA_KEY_ARTIST;
    public static final String METADATA_KEY_ALBUM = MediaMetadata.METADATA_KEY_ALBUM;
    public static final String METADATA_KEY_ALBUM_ART_URI = MediaMetadata.METADATA_KEY_ALBUM_ART_URI;
    public static final String METADATA_KEY_ALBUM_ART = MediaMetadata.METADATA_KEY_ALBUM_ART;
    public static final String METADATA_KEY_DURATION = MediaMetadata.METADATA_KEY_DURATION;
    public static final String METADATA_KEY_NUM_TRACKS = MediaMetadata.METADATA_KEY_NUM_TRACKS;
    public static final String METADATA_KEY_TRACK_NUMBER = MediaMetadata.METADATA_KEY_TRACK_NUMBER;

    public final MediaMetadata metadata;

    MediaMetadataCompat(MediaMetadata metadata) {
        this.metadata = metadata;
    }

    public static class b {

        private final MediaMetadata.Builder builder = new MediaMetadata.Builder();

        // putString
        public b d(String key, String value) {
            builder.putString(key, value);
            return this;
        }

        // putLong
        public b c(String key, long value) {
            builder.putLong(key, value);
            return this;
        }

        // putBitmap
        public b b(String key, Bitmap value) {
            builder.putBitmap(key, value);
            return this;
        }

        // build
        public MediaMetadataCompat a() {
            return new MediaMetadataCompat(builder.build());
        }
    }
}
