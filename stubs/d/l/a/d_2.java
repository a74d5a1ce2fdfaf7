// Stands in for FragmentActivity: a plain Activity (fragments go through the framework's manager).
package d.l.a;

import android.app.Activity;

public class d_2 extends Activity {
}
