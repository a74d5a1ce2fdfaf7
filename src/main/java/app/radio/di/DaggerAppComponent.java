/*
 * Wires the application's object graph by hand. Each field is a provider built from one factory
 * and wrapped in DoubleCheck.provider, which keeps the first result, so every get call returns one
 * shared instance. Factories receive the already-wrapped providers of their dependencies, so
 * assignment order matters. Callers such as CountrySelectFragment cast the application's component
 * to this class and read the provider fields directly.
 */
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

import dagger.internal.DoubleCheck;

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
  public DaggerAppComponent(AppModule appModule) {
    // Assigned first because almost every later factory takes it; a factory built before it would
    // capture a null provider.
    this.contextProvider =
        DoubleCheck.provider(new ContextFactory(appModule));
    this.gsonProvider =
        DoubleCheck.provider(new GsonFactory(appModule));
    this.countryRepositoryProvider =
        DoubleCheck.provider(
            new RepositoryFactory(
                appModule, contextProvider, gsonProvider));
    this.eventBusProvider =
        DoubleCheck.provider(new EventBusFactory(appModule));
    this.settingsDataProvider =
        DoubleCheck.provider(
            new HttpClientFactory(appModule, contextProvider));
    this.preferencesProvider =
        DoubleCheck.provider(
            new DefaultPreferencesFactory(
                appModule, contextProvider));
    // Needs the HTTP client, default preferences, Gson and context providers, so it must come
    // after all four are assigned; moving it earlier would pass nulls that fail only when get
    // runs.
    this.settingsProvider =
        DoubleCheck.provider(
            new PreferencesStoreFactory(
                appModule,
                settingsDataProvider,
                preferencesProvider,
                gsonProvider,
                contextProvider));
    this.favoriteListProvider =
        DoubleCheck.provider(
            new FavoriteListFactory(
                appModule, contextProvider, gsonProvider));
    // Receives the same cached preferences and Gson providers as settingsProvider, so
    // SettingsStore and ChannelsUpdater share those objects.
    this.settingsStoreProvider =
        DoubleCheck.provider(
            new SettingsStoreFactory(
                appModule, contextProvider, gsonProvider, preferencesProvider));
    this.imageCacheProvider =
        DoubleCheck.provider(
            new ImageCacheFactory(appModule, contextProvider));
    this.channelManagerProvider =
        DoubleCheck.provider(
            new ChannelManagerFactory(appModule, contextProvider));
    // These two factories take only the module, so their position in the sequence does not matter.
    this.defaultStoreProvider =
        DoubleCheck.provider(new DefaultStoreFactory(appModule));
    this.handlerProvider =
        DoubleCheck.provider(new HandlerFactory(appModule));
  }
}
