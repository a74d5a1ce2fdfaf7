// Stands in for the AppCompat ActionBar: hands on to the framework's ActionBar.
package androidx.appcompat.app;

import android.graphics.drawable.Drawable;

public class ActionBar {

    public final android.app.ActionBar actionBar;

    public ActionBar(android.app.ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void setBackgroundDrawable(Drawable background) {
        actionBar.setBackgroundDrawable(background);
    }
}
