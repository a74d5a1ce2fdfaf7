/*
 * Holds the application Context that ContextFactory hands to the other factories.
 */
package app.radio.di;

import android.content.Context;

public class AppModule {
    public final Context context;

    public AppModule(Context context) {
        this.context = context;
    }
}
