package d.t;

import android.app.Application;

// Stands in for MultiDexApplication: a plain Application (no secondary dex files here).
public class b extends Application {
}
