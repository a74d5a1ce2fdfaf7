/*
 * Three levels a message can carry: Info, Error or Success.
 */
package app.ui;

public enum MessageLevel {
    Info,
    Error,
    Success
}
