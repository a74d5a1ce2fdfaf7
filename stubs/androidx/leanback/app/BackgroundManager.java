// Stands in for Leanback's BackgroundManager: one per activity; attached to the window, it sets the
// window background to the colour j or the drawable k it is given.
package androidx.leanback.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Window;

import java.util.Map;
import java.util.WeakHashMap;

public class BackgroundManager {
    private static final Map<Activity, BackgroundManager> INSTANCES = new WeakHashMap<>();

    /** The colour a and drawable b last set (BackgroundContinuityService). */
    public static class Continuity {
        public int a;
        public Drawable b;
    }

    /** A bitmap drawn through a matrix (null: stretched over the bounds). */
    public static class BitmapDrawable extends android.graphics.drawable.BitmapDrawable {
        private final Matrix matrix;

        public BitmapDrawable(Bitmap bitmap, Matrix matrix) {
            super(Resources.getSystem(), bitmap);
            this.matrix = matrix;
        }

        @Override
        public void draw(Canvas canvas) {
            if (matrix == null) {
                super.draw(canvas);
            } else {
                canvas.drawBitmap(getBitmap(), matrix, getPaint());
            }
        }
    }

    public final Context a_4;
    public final Continuity d_4 = new Continuity();
    /** Height and width of the screen. */
    public int h;
    public int i;
    public int j;
    public Drawable k;
    /** The window attached to, null before. */
    public Window o;

    protected BackgroundManager(Activity activity) {
        a_4 = activity;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        i = metrics.widthPixels;
        h = metrics.heightPixels;
    }

    public static BackgroundManager getInstance(Activity activity) {
        BackgroundManager manager = INSTANCES.get(activity);
        if (manager == null) {
            manager = new BackgroundManager(activity);
            INSTANCES.put(activity, manager);
        }
        return manager;
    }

    public void attach(Window window) {
        o = window;
        h(b());
    }

    public void g(Drawable drawable) {
        d_4.b = drawable;
        k = drawable;
        if (o != null) {
            h(b());
        }
    }

    public Drawable b() {
        return k != null ? k : new ColorDrawable(j);
    }

    public void h(Drawable drawable) {
        o.setBackgroundDrawable(drawable);
    }
}
