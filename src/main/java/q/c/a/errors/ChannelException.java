/*
 * Checked exception that carries only a message string.
 */
package q.c.a.errors;

public class ChannelException extends Exception {
    public ChannelException(String message) {
        super(message);
    }
}
