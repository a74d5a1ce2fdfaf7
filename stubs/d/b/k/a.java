// Stands in for the AppCompat ActionBar: hands on to the framework's ActionBar.
package d.b.k;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;

public class a {

    public final ActionBar actionBar;

    public a(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    // setDisplayHomeAsUpEnabled
    public void n(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    // setBackgroundDrawable
    public void l(Drawable background) {
        actionBar.setBackgroundDrawable(background);
    }
}
