/*
 * Builds a new AllowedCallersParser from the context provider's Context and passes it to t42.p
 * with the null-provision message before returning it. DaggerAppComponent wraps this factory in
 * DoubleCheck, so get runs once per component.
 */
package app.radio.di;

import android.content.Context;

import app.radio.core.AllowedCallersParser;

import g.e.b.b.j.a.t42;

import javax.inject.Provider;

public final class ChannelManagerFactory implements Provider {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public ChannelManagerFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    Context context = contextProvider.get();
    AllowedCallersParser parser = new AllowedCallersParser(context);
    t42.p(parser, "Cannot return null from a non-@Nullable @Provides method");
    return parser;
  }
}
