/*
 * Hands out the Context stored in AppModule; DaggerAppComponent caches it and feeds it to every
 * factory that takes a Context.
 */
package app.radio.di;

import android.content.Context;

import g.e.b.b.j.a.t42;

import javax.inject.Provider;

public final class ContextFactory implements Provider {
  public final AppModule module;

  public ContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    Context context = module.context;
    t42.p(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }
}
