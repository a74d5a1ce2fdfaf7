// Stands in for ExoPlayer's load error handling policy.
package com.google.android.exoplayer2.upstream;

public class LoadErrorHandlingPolicy {
}
