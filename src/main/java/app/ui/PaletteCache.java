package app.ui;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import d.f.h_2;

import org.peltanor.radio.R;
import timber.log.Timber;

/**
 * Computes one opaque color per view key and reuses it for every later call with that key.
 */
public class PaletteCache {

    public Context context;
    public h_2<String, Integer> paletteCache;
    public h_2<Integer, Integer> colorCache;
    public ArgbEvaluator argbEvaluator;

    public PaletteCache(Context context) {
        this.context = context;
        paletteCache = new h_2<>(1000);
        colorCache = new h_2<>(1000);
        argbEvaluator = new ArgbEvaluator();
    }

    public Integer getPaletteColor(GlideDrawable target, String viewKey) {
        Integer paletteVibrantColor = paletteCache.a(viewKey);

        if(paletteVibrantColor == null) {
            Timber.i("Palette NOT in cache for %s", viewKey);
            // The cast requires the target's current drawable to be a GlideBitmapDrawable.
            final Bitmap bitmap = ((GlideBitmapDrawable) target.getCurrent()).getBitmap();
            d.u.a.b palette = new d.u.a.b.b_2(bitmap).a();
            int defaultColor = d.h.f.a.b(context, R.color.colorPrimaryLight);
            // Use the swatch of the target if the palette has one, else the default color
            d.u.a.b.d_2 swatch = palette.c.get(d.u.a.c_2.f);
            // ORing with 0xff000000 forces full alpha. For example, 0x00336699 becomes 0xff336699.
            paletteVibrantColor = (swatch != null ? swatch.d_4 : defaultColor) | 0xff000000;
            paletteCache.b(viewKey, paletteVibrantColor);
        }

        return paletteVibrantColor;
    }
}
