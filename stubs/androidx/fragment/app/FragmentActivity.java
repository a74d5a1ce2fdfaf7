// Stands in for FragmentActivity: a plain Activity (fragments go through the framework's manager).
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
