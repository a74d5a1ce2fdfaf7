// Stands in for MultiDexApplication: a plain Application (no secondary dex files here).
package d.t;

import android.app.Application;

public class b extends Application {
}
