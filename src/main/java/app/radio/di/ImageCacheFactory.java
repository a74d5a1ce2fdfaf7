/*
 * Creates a PaletteCache for the shared context. Because DaggerAppComponent wraps this factory in
 * DoubleCheck, get builds one cache and every later request returns that same instance.
 */
package app.radio.di;

import android.content.Context;

import app.ui.PaletteCache;

import g.e.b.b.j.a.t42;

import javax.inject.Provider;

public final class ImageCacheFactory implements Provider {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public ImageCacheFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    Context context = contextProvider.get();
    PaletteCache cache = new PaletteCache(context);
    t42.p(cache, "Cannot return null from a non-@Nullable @Provides method");
    return cache;
  }
}
