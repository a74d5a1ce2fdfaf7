// Stands in for the Palette library's Target.
package androidx.palette.graphics;

public class Target {

    // The vibrant target: saturated (at least 0.35) and of middle lightness (0.3 to 0.7).
    public static final Target VIBRANT = new Target();
}
