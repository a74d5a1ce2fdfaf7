// Stands in for Leanback's GuidedAction: id a, title c, description d; the other fields are the
// action's edit texts, icon, intent, flags and input types as the builder sets them.
package d.n.s;

import android.content.Intent;
import android.graphics.drawable.Drawable;

public class v {
    public long a;
    public Drawable b;
    public CharSequence c;
    public CharSequence d;
    public int e;
    public CharSequence f;
    public CharSequence g;
    public int h;
    public int i;
    public int j;
    public int k;
    public int l;
    public Intent m;
    public int n;
    public String[] o;
}
