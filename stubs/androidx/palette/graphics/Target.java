// Stands in for the Palette library's Target (also named d.u.a.c_2, which extends this class).
package androidx.palette.graphics;

public class Target {

    // The vibrant target: saturated (at least 0.35) and of middle lightness (0.3 to 0.7).
    public static final Target f = new Target();
}
