/*
 * Checked exception wrapping a throwable; its message is the cause's toString().
 */
package q.c.a.errors;

public class WrappedException extends Exception {
    public WrappedException(Throwable original) {
        super(original);
    }
}
