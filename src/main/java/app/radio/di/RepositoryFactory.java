/*
 * Builds the CountrySelector from the shared context and Gson.
 */
package app.radio.di;

import android.content.Context;

import app.artwork.CountrySelector;

import com.google.gson.Gson;

import g.e.b.b.j.a.t42;

import javax.inject.Provider;

public final class RepositoryFactory implements Provider {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public final Provider<Gson> gsonProvider;

  public RepositoryFactory(AppModule module, Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Object get() {
    Context context = contextProvider.get();
    Gson gson = gsonProvider.get();
    // CountrySelectFragment pulls this instance from countryRepositoryProvider, lists its
    // countries and calls selectCountry on it; because of DoubleCheck caching, that selection
    // lands on the one shared object.
    CountrySelector repository = new CountrySelector(context, gson);
    t42.p(repository, "Cannot return null from a non-@Nullable @Provides method");
    return repository;
  }
}
