// Stands in for Leanback's SearchOrbView: a round search button in the orb colours (Colors).
package androidx.leanback.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;

public class SearchOrbView extends ImageView {

    /** SearchOrbView.Colors. */
    public static class Colors {
        public final int color;
        public final int brightColor;
        public final int iconColor;

        public Colors(int color, int brightColor, int iconColor) {
            this.color = color;
            this.brightColor = brightColor;
            this.iconColor = iconColor;
        }
    }

    public SearchOrbView(Context context) {
        super(context);
        setImageResource(android.R.drawable.ic_menu_search);
        setFocusable(true);
        setClickable(true);
    }

    public void setOrbColors(Colors colors) {
        GradientDrawable orb = new GradientDrawable();
        orb.setShape(GradientDrawable.OVAL);
        // brightColor is ignored here; Leanback's orb switches to it while focused.
        orb.setColor(colors.color);
        setBackground(orb);
        if (colors.iconColor != 0) {
            setColorFilter(colors.iconColor);
        }
    }
}
