/*
 * Builds a FavoriteList from the shared context and Gson.
 */
package app.radio.di;

import android.content.Context;

import com.google.gson.Gson;

import g.e.b.b.j.a.t42;

import javax.inject.Provider;

import org.peltanor.radio.model.FavoriteList;

public final class FavoriteListFactory implements Provider {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public final Provider<Gson> gsonProvider;

  public FavoriteListFactory(AppModule module, Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Object get() {
    Context context = contextProvider.get();
    Gson gson = gsonProvider.get();
    // Both dependencies come from DaggerAppComponent's cached providers, so this list uses the
    // same Gson instance as CountrySelector, ChannelsUpdater and SettingsStore, and DoubleCheck
    // makes it the only FavoriteList the component hands out.
    FavoriteList favorites = new FavoriteList(context, gson);
    t42.p(favorites, "Cannot return null from a non-@Nullable @Provides method");
    return favorites;
  }
}
