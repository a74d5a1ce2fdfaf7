// Stands in for Fabric's logger accessor; the crash reporter's lines go to logcat by the caller.
package io.fabric.sdk.android;

public class Fabric {

    private static final Fabric logger = new Fabric();

    // The logger.
    public static Fabric getLogger() {
        return logger;
    }
}
