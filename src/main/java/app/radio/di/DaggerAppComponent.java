package app.radio.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import app.radio.core.AllowedCallersParser;
import app.radio.core.SettingsStore;
import app.artwork.ArtworkFetcher;
import app.artwork.CountrySelector;
import app.channels.ChannelsUpdater;
import app.ui.PaletteCache;

import com.google.gson.Gson;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.peltanor.radio.model.FavoriteList;

public final class DaggerAppComponent implements AppComponent {
  public Provider<Context> contextProvider;

  public Provider<Gson> gsonProvider;

  public Provider<CountrySelector> countryRepositoryProvider;

  public Provider<EventBus> eventBusProvider;

  public Provider<OkHttpClient> settingsDataProvider;

  public Provider<SharedPreferences> preferencesProvider;

  public Provider<ChannelsUpdater> settingsProvider;

  public Provider<FavoriteList> favoriteListProvider;

  public Provider<SettingsStore> settingsStoreProvider;

  public Provider<PaletteCache> imageCacheProvider;

  public Provider<AllowedCallersParser> channelManagerProvider;

  public Provider<ArtworkFetcher> defaultStoreProvider;

  public Provider<Handler> handlerProvider;

  @SuppressWarnings("unchecked")
  public DaggerAppComponent(AppModule appModule, Builder builder) {
    this.contextProvider =
        h.a.a.a(new ContextFactory(appModule));
    this.gsonProvider =
        h.a.a.a(new GsonFactory(appModule));
    this.countryRepositoryProvider =
        h.a.a.a(
            new RepositoryFactory(
                appModule, contextProvider, gsonProvider));
    this.eventBusProvider =
        h.a.a.a(new EventBusFactory(appModule));
    this.settingsDataProvider =
        h.a.a.a(
            new HttpClientFactory(appModule, contextProvider));
    this.preferencesProvider =
        h.a.a.a(
            new DefaultPreferencesFactory(
                appModule, contextProvider));
    this.settingsProvider =
        h.a.a.a(
            new PreferencesStoreFactory(
                appModule,
                settingsDataProvider,
                preferencesProvider,
                gsonProvider,
                contextProvider));
    this.favoriteListProvider =
        h.a.a.a(
            new FavoriteListFactory(
                appModule, contextProvider, gsonProvider));
    this.settingsStoreProvider =
        h.a.a.a(
            new SettingsStoreFactory(
                appModule, contextProvider, gsonProvider, preferencesProvider));
    this.imageCacheProvider =
        h.a.a.a(
            new ImageCacheFactory(appModule, contextProvider));
    this.channelManagerProvider =
        h.a.a.a(
            new ChannelManagerFactory(appModule, contextProvider));
    this.defaultStoreProvider =
        h.a.a.a(new DefaultStoreFactory(appModule));
    this.handlerProvider =
        h.a.a.a(new HandlerFactory(appModule));
  }
}
