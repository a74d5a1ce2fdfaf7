// Stands in for Leanback's GuidanceStylist; u.a is its Guidance (title, breadcrumb, description, icon).
package d.n.s;

import android.graphics.drawable.Drawable;

public class u {
    public static class a {
        public final String title;
        public final String breadcrumb;
        public final String description;
        public final Drawable icon;

        public a(String title, String description, String breadcrumb, Drawable icon) {
            this.title = title;
            this.description = description;
            this.breadcrumb = breadcrumb;
            this.icon = icon;
        }
    }
}
