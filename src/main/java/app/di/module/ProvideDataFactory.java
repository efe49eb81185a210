package app.di.module;

import app.location.GpsLocationListener;
import app.cache.di.GpsRepository;

/**
 * Each call asks provideGpsStorage again with the given repository.
 */
public final class ProvideDataFactory implements dagger.internal.Factory<GpsLocationListener> {
  private final GpsServiceModule module;
  private final javax.inject.Provider<GpsRepository> repositoryProvider;

  public ProvideDataFactory(GpsServiceModule module, javax.inject.Provider<GpsRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GpsLocationListener get() {
    return provideData(module, repositoryProvider.get());
  }

  public static GpsLocationListener provideData(GpsServiceModule module,
      GpsRepository repository) {
    return dagger.internal.Preconditions.checkNotNull(module.provideGpsStorage(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
