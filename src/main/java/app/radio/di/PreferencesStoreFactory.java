/*
 * Assembles a ChannelsUpdater from four shared dependencies: the OkHttp client, the default
 * SharedPreferences, Gson and the context.
 */
package app.radio.di;

import android.content.Context;
import android.content.SharedPreferences;

import app.channels.ChannelsUpdater;

import com.google.gson.Gson;

import g.e.b.b.j.a.t42;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class PreferencesStoreFactory implements Provider {
  public final AppModule module;

  public final Provider<OkHttpClient> settingsDataProvider;

  public final Provider<SharedPreferences> preferencesProvider;

  public final Provider<Gson> gsonProvider;

  public final Provider<Context> contextProvider;

  public PreferencesStoreFactory(AppModule module,
      Provider<OkHttpClient> settingsDataProvider,
      Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.settingsDataProvider = settingsDataProvider;
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    // Each of these providers returns the component's cached instance, so the updater shares the
    // cookie-keeping client, and the preferences object also used by SettingsStore.
    OkHttpClient client = settingsDataProvider.get();
    SharedPreferences preferences = preferencesProvider.get();
    Gson gson = gsonProvider.get();
    Context context = contextProvider.get();
    // Built only once per component, because DaggerAppComponent wraps this factory in DoubleCheck.
    ChannelsUpdater updater = new ChannelsUpdater(client, preferences, gson, context);
    t42.p(updater, "Cannot return null from a non-@Nullable @Provides method");
    return updater;
  }
}
