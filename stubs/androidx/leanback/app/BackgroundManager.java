// Stands in for Leanback's BackgroundManager under its real name; the members are in d.n.n.b.
package androidx.leanback.app;

import android.app.Activity;
import android.view.Window;

public class BackgroundManager extends d.n.n.b {
    public BackgroundManager(Activity activity) {
        super(activity);
    }

    public static BackgroundManager getInstance(Activity activity) {
        return (BackgroundManager) c(activity);
    }

    public void attach(Window window) {
        a(window);
    }
}
