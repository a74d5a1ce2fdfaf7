// Stands in for AppCompatActivity: the toolbar becomes the framework activity's action bar.
package d.b.k;

import android.app.ActionBar;

import androidx.appcompat.widget.Toolbar;

public class j_2 extends d.l.a.d_2 {

    // setSupportActionBar
    public void x(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    // getSupportActionBar: null when the activity has no action bar.
    public a t() {
        ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new a(actionBar);
    }
}
