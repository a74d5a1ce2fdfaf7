// Stands in for ExoPlayer's HttpDataSource.InvalidResponseCodeException: the stream answered with
// code b.
package com.google.android.exoplayer2.upstream;

import java.io.IOException;

public interface HttpDataSource extends DataSource {

    final class InvalidResponseCodeException extends IOException {
        public final int b;

        public InvalidResponseCodeException(int responseCode) {
            super("Response code: " + responseCode);
            b = responseCode;
        }
    }
}
