// Stands in for argument and thread checks that the shrinker merged into one class.
package d.x;

import android.os.Looper;

public class u {

    // Throws a NullPointerException with the message when the value is null.
    public static <T> T s(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    // Throws an IllegalArgumentException with the message unless the number is positive.
    public static int j(int value, String message) {
        if (value <= 0) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }

    // Throws an IllegalStateException with the message off the main thread.
    public static void m(String message) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }

    // Throws a NullPointerException when the value is null.
    public static <T> T t(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
