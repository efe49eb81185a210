/*
 * Builds a GpsStatusSource from a GpsRepository and a LocationManager: get() takes one of each
 * from its provider and passes both to the module's provideGpsStatusSource. The static method does
 * the same for callers that already hold both objects.
 */
package app.di.module;

import android.location.LocationManager;

import app.cache.di.GpsRepository;
import app.gps.status.GpsStatusSource;

/**
 * The repository and LocationManager are passed straight through to
 * the module.
 */
public final class ProvideGpsStatusSourceFactory implements dagger.internal.Factory<GpsStatusSource> {
  private final GpsServiceModule module;
  private final javax.inject.Provider<GpsRepository> repositoryProvider;
  private final javax.inject.Provider<LocationManager> locationManagerProvider;

  public ProvideGpsStatusSourceFactory(GpsServiceModule module, javax.inject.Provider<GpsRepository> repositoryProvider, javax.inject.Provider<LocationManager> locationManagerProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public GpsStatusSource get() {
    // The repository provider is queried before the LocationManager provider, on every call;
    // whether instances are shared between calls depends on those providers.
    return provideGpsStatusSource(module, repositoryProvider.get(), locationManagerProvider.get());
  }

  public static GpsStatusSource provideGpsStatusSource(GpsServiceModule module,
      GpsRepository repository, LocationManager locationManager) {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return dagger.internal.Preconditions.checkNotNull(module.provideGpsStatusSource(repository, locationManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
