/*
 * Provides a Handler bound to the Looper of the thread that first calls get, so that thread must
 * have a Looper.
 */
package app.radio.di;

import android.os.Handler;

import g.e.b.b.j.a.t42;

import javax.inject.Provider;

public final class HandlerFactory implements Provider {
  public final AppModule module;

  public HandlerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    Handler handler = new Handler();
    t42.p(handler, "Cannot return null from a non-@Nullable @Provides method");
    return handler;
  }
}
