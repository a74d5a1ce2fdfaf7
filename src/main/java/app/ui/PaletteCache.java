/*
 * Picks a vibrant color from an image loaded by Glide and remembers it per view key, so a key's
 * bitmap is analysed only on its first lookup. The color comes from the palette's vibrant swatch
 * or, failing that, the app's colorPrimaryLight.
 */
package app.ui;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;
import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;
import androidx.palette.graphics.Target;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;


import org.peltanor.radio.R;
import timber.log.Timber;

public class PaletteCache {

    public Context context;
    /**
     * Holds up to 1000 entries, evicting the least recently used; an evicted key is computed again
     * on its next lookup.
     */
    public LruCache<String, Integer> paletteCache;
    public LruCache<Integer, Integer> colorCache;
    public ArgbEvaluator argbEvaluator;

    public PaletteCache(Context context) {
        this.context = context;
        paletteCache = new LruCache<>(1000);
        colorCache = new LruCache<>(1000);
        argbEvaluator = new ArgbEvaluator();
    }

    /**
     * On a cache hit the target is never read, so two images given the same viewKey share one
     * color.
     */
    public Integer getPaletteColor(GlideDrawable target, String viewKey) {
        Integer paletteVibrantColor = paletteCache.get(viewKey);

        if(paletteVibrantColor == null) {
            Timber.i("Palette NOT in cache for %s", viewKey);
            // The cast requires the target's current drawable to be a GlideBitmapDrawable.
            final Bitmap bitmap = ((GlideBitmapDrawable) target.getCurrent()).getBitmap();
            Palette palette = new Palette.Builder(bitmap).generate();
            int defaultColor = ContextCompat.getColor(context, R.color.colorPrimaryLight);
            // Use the swatch of the target if the palette has one, else the default color
            Palette.Swatch swatch = palette.getSwatchForTarget(Target.VIBRANT);
            // OR-ing with 0xff000000 forces full opacity, e.g. 0x80336699 becomes 0xff336699.
            paletteVibrantColor = (swatch != null ? swatch.getRgb() : defaultColor) | 0xff000000;
            paletteCache.put(viewKey, paletteVibrantColor);
        }

        return paletteVibrantColor;
    }
}
