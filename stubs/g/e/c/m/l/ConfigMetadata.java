// Stands in for Firebase Remote Config's metadata client: the settings kept in a preferences file.
package g.e.c.m.l;

import android.content.SharedPreferences;

public class ConfigMetadata {

    public final SharedPreferences a;

    public ConfigMetadata(SharedPreferences preferences) {
        this.a = preferences;
    }
}
