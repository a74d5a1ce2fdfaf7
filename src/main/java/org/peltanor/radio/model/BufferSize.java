package org.peltanor.radio.model;

/**
 * Declared smallest to largest; any code using ordinal() depends on this order.
 */
public enum BufferSize {
    SMALL,
    NORMAL,
    LARGE,
    EXTRALARGE;

    /**
     * The buffer_size setting stores the ordinal as text, "0" (SMALL) to "3" (EXTRALARGE).
     */
    public static BufferSize fromStorageKey(String key) {
        return values()[Integer.parseInt(key)];
    }
}
