/*
 * Constructs an ArtworkFetcher with no dependencies; DaggerAppComponent's DoubleCheck wrapper
 * makes that first instance the shared one.
 */
package app.radio.di;

import app.artwork.ArtworkFetcher;

import g.e.b.b.j.a.t42;

import javax.inject.Provider;

public final class DefaultStoreFactory implements Provider {
  public final AppModule module;

  public DefaultStoreFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    ArtworkFetcher fetcher = new ArtworkFetcher();
    t42.p(fetcher, "Cannot return null from a non-@Nullable @Provides method");
    return fetcher;
  }
}
