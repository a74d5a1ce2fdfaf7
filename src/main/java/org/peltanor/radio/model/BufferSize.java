package org.peltanor.radio.model;

/**
 * Declared smallest to largest; any code using ordinal() depends on this order.
 */
public enum BufferSize {
    SMALL,
    NORMAL,
    LARGE,
    EXTRALARGE
}
