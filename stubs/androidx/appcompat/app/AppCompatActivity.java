// Stands in for AppCompatActivity: the toolbar becomes the framework activity's action bar.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

import androidx.appcompat.widget.Toolbar;

public class AppCompatActivity extends FragmentActivity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    // Null when the activity has no action bar.
    public ActionBar getSupportActionBar() {
        android.app.ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new ActionBar(actionBar);
    }
}
