// Stands in for the Palette library: finds the vibrant swatch among a bitmap's colours.
package androidx.palette.graphics;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

public class Palette {

    // Each target's swatch; a target with no fitting colour has none.
    private final Map<Target, Swatch> selectedSwatches = new HashMap<>();

    public Swatch getSwatchForTarget(Target target) {
        return selectedSwatches.get(target);
    }

    public static class Builder {

        public final Bitmap bitmap;

        public Builder(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Palette generate() {
            // Only the vibrant target is filled; the library also fills the light and dark vibrant
            // and the muted targets, so those give null here.
            return fill(new Palette());
        }

        // Counts the opaque pixels (at most about 12,500 samples) in 4-bit-per-channel boxes, then
        // gives the vibrant target the box with the best score of saturation (weight 0.24),
        // closeness to lightness 0.5 (0.52) and population (0.24).
        private Palette fill(Palette palette) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int step = Math.max(1, (int) Math.ceil(Math.sqrt(width * (double) height / 12544)));
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            int[] count = new int[4096];
            long[][] sums = new long[4096][3];
            for (int y = 0; y < height; y += step) {
                for (int x = 0; x < width; x += step) {
                    int pixel = pixels[y * width + x];
                    if (Color.alpha(pixel) < 128) {
                        continue;
                    }
                    int r = Color.red(pixel), g = Color.green(pixel), b = Color.blue(pixel);
                    // Boxes use 4 bits per channel and take each box's mean colour, where the
                    // library quantizes 5-bit colours by median cut into at most 16 swatches.
                    int box = (r >> 4) << 8 | (g >> 4) << 4 | b >> 4;
                    count[box]++;
                    sums[box][0] += r;
                    sums[box][1] += g;
                    sums[box][2] += b;
                }
            }
            int maxCount = 1;
            for (int n : count) {
                maxCount = Math.max(maxCount, n);
            }
            Swatch best = null;
            float bestScore = -1;
            for (int box = 0; box < count.length; box++) {
                int n = count[box];
                if (n == 0) {
                    continue;
                }
                int rgb = Color.rgb((int) (sums[box][0] / n), (int) (sums[box][1] / n), (int) (sums[box][2] / n));
                float max = Math.max(Color.red(rgb), Math.max(Color.green(rgb), Color.blue(rgb))) / 255f;
                float min = Math.min(Color.red(rgb), Math.min(Color.green(rgb), Color.blue(rgb))) / 255f;
                float lightness = (max + min) / 2;
                float saturation = max == min ? 0 : (max - min) / (1 - Math.abs(2 * lightness - 1));
                if (saturation < 0.35f || lightness < 0.3f || lightness > 0.7f) {
                    continue;
                }
                float score = 0.24f * saturation + 0.52f * (1 - Math.abs(lightness - 0.5f))
                        + 0.24f * n / maxCount;
                if (score > bestScore) {
                    bestScore = score;
                    best = new Swatch(rgb);
                }
            }
            if (best != null) {
                palette.selectedSwatches.put(Target.VIBRANT, best);
            }
            return palette;
        }
    }

    // A colour found in the bitmap.
    public static class Swatch {

        private final int rgb;

        public Swatch(int rgb) {
            this.rgb = rgb;
        }

        /**
         * This swatch carries only its colour; the library's also gives population, HSL and title
         * and body text colours.
         */
        public int getRgb() {
            return rgb;
        }
    }
}
