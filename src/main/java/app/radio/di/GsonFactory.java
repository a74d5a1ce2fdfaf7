/*
 * Provides a default Gson; DaggerAppComponent caches it, so every class that takes Gson shares one
 * instance.
 */
package app.radio.di;

import com.google.gson.Gson;

import g.e.b.b.j.a.t42;

import javax.inject.Provider;

public final class GsonFactory implements Provider {
  public final AppModule module;

  public GsonFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    Gson gson = new Gson();
    t42.p(gson, "Cannot return null from a non-@Nullable @Provides method");
    return gson;
  }
}
