// Stands in for Leanback's TitleView: the badge (or, without one, the title) and the search orb.
package androidx.leanback.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleView extends LinearLayout {
    private final ImageView badge;
    private final TextView title;
    private final SearchOrbView searchOrb;

    /**
     * Built in code with the ids of the library's layout, not inflated from that layout as
     * Leanback's TitleView is, so no styled attributes apply.
     */
    public TitleView(Context context) {
        super(context);
        badge = new ImageView(context);
        badge.setId(d.n.f_2.title_badge);
        badge.setVisibility(GONE);
        addView(badge);
        title = new TextView(context);
        title.setId(d.n.f_2.title_text);
        addView(title);
        searchOrb = new SearchOrbView(context);
        searchOrb.setId(d.n.f_2.title_orb);
        searchOrb.setVisibility(GONE);
        addView(searchOrb);
    }

    public void setTitle(CharSequence text) {
        title.setText(text);
    }

    public void setBadgeDrawable(Drawable drawable) {
        badge.setImageDrawable(drawable);
        badge.setVisibility(drawable != null ? VISIBLE : GONE);
        title.setVisibility(drawable != null ? GONE : VISIBLE);
    }

    public void setOnSearchClickedListener(View.OnClickListener listener) {
        searchOrb.setOnClickListener(listener);
        searchOrb.setVisibility(listener != null ? VISIBLE : GONE);
    }

    public void setSearchAffordanceColors(SearchOrbView.Colors colors) {
        searchOrb.setOrbColors(colors);
    }
}
