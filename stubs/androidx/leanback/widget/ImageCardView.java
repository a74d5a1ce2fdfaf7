// Stands in for Leanback's ImageCardView: a card with its main image t, a title and a content text.
package androidx.leanback.widget;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ImageCardView extends LinearLayout {
    public final ImageView t;
    private final TextView title;

    public ImageCardView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        t = new ImageView(context);
        t.setId(d.n.f_2.main_image);
        addView(t, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        title = new TextView(context);
        title.setId(d.n.f_2.title_text);
        addView(title);
        // The content text stays empty: this stub has no setContentText, which Leanback's card
        // offers.
        TextView content = new TextView(context);
        content.setId(org.peltanor.radio.R.id.content_text);
        addView(content);
    }

    public ImageView getMainImageView() {
        return t;
    }

    public void setMainImageScaleType(ImageView.ScaleType scaleType) {
        t.setScaleType(scaleType);
    }

    public void setTitleText(CharSequence text) {
        title.setText(text);
    }
}
