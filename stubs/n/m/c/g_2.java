// Stands in for Kotlin's Intrinsics: the null and equality checks.
package n.m.c;

public class g_2 {

    // Equality that allows nulls.
    public static boolean a(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    // Throws an IllegalStateException when a value that must not be null is null.
    public static void b(Object value, String expression) {
        if (value == null) {
            throw new IllegalStateException(expression + " must not be null");
        }
    }

    // Throws for a null parameter.
    public static void f(String parameterName) {
        throw new NullPointerException("Parameter specified as non-null is null: " + parameterName);
    }
}
