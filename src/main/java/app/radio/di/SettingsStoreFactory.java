/*
 * Builds SettingsStore from the shared context, Gson and default SharedPreferences.
 */
package app.radio.di;

import android.content.Context;
import android.content.SharedPreferences;

import app.radio.core.SettingsStore;

import com.google.gson.Gson;

import g.e.b.b.j.a.t42;

import javax.inject.Provider;

public final class SettingsStoreFactory implements Provider {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public final Provider<Gson> gsonProvider;

  public final Provider<SharedPreferences> preferencesProvider;

  public SettingsStoreFactory(AppModule module, Provider<Context> contextProvider,
      Provider<Gson> gsonProvider, Provider<SharedPreferences> preferencesProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Object get() {
    Context context = contextProvider.get();
    Gson gson = gsonProvider.get();
    // These preferences come from DefaultPreferencesFactory, so SettingsStore reads and writes the
    // same store ChannelsUpdater receives; SettingsStore also opens its own CHANNELMODE
    // preferences and connectivity service from the context.
    SharedPreferences preferences = preferencesProvider.get();
    // Created once per component, so every caller sees the same SettingsStore.
    SettingsStore settingsStore = new SettingsStore(context, gson, preferences);
    t42.p(settingsStore, "Cannot return null from a non-@Nullable @Provides method");
    return settingsStore;
  }
}
