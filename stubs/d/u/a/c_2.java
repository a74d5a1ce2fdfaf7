// Stands in for the Palette library's Target under its shrunk name (f: the vibrant target).
package d.u.a;

import androidx.palette.graphics.Target;

public class c_2 extends Target {
}
