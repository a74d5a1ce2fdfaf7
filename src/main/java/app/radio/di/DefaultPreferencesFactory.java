/*
 * Returns the default SharedPreferences for the supplied context. Through DaggerAppComponent, the
 * same instance reaches both ChannelsUpdater and SettingsStore, so a value written through one is
 * seen by the other.
 */
package app.radio.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import g.e.b.b.j.a.t42;

import javax.inject.Provider;

public final class DefaultPreferencesFactory implements Provider {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public DefaultPreferencesFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    Context context = contextProvider.get();
    SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    t42.p(defaultSharedPreferences, "Cannot return null from a non-@Nullable @Provides method");
    return defaultSharedPreferences;
  }
}
