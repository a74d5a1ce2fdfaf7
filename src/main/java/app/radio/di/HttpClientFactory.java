/*
 * Provides the OkHttp client used by ChannelsUpdater. The client follows redirects, including
 * those that switch between HTTP and HTTPS. It keeps cookies in an in-memory CookieManager that
 * accepts every cookie, so a cookie set by one response is sent on later matching requests until
 * the process ends.
 */
package app.radio.di;

import android.content.Context;

import g.e.b.b.j.a.t42;

import java.net.CookieManager;
import java.net.CookiePolicy;

import javax.inject.Provider;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;

public final class HttpClientFactory implements Provider {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public HttpClientFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    Context context = contextProvider.get();
    // Accept and keep all cookies
    CookieManager cookieManager = new CookieManager();
    cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    builder.followRedirects(true);
    builder.followSslRedirects(true);
    builder.cookieJar(new JavaNetCookieJar(cookieManager));
    OkHttpClient client = builder.build();
    t42.p(client, "Cannot return null from a non-@Nullable @Provides method");
    return client;
  }
}
