// Stands in for the Palette library under its shrunk name; androidx.palette.graphics.Palette does
// the work.
package d.u.a;

import android.graphics.Bitmap;

import androidx.palette.graphics.Palette;

public class b extends Palette {

    // Palette.Builder: a() generates.
    public static class b_2 extends Palette.Builder {

        public b_2(Bitmap bitmap) {
            super(bitmap);
        }

        public b a() {
            return fill(new b());
        }
    }

    // The swatch type: d_4 is its RGB.
    public static class d_2 {

        public final int d_4;

        public d_2(int rgb) {
            this.d_4 = rgb;
        }
    }
}
