/*
 * Builds a GpsLocationListener from a GpsRepository: get() takes a repository from the provider
 * and passes it to the module's provideGpsLocationListener. If GpsRepositoryFactory backs that
 * provider, each listener gets a new repository, since that factory creates one per call.
 */
package app.di.module;

import app.location.GpsLocationListener;
import app.cache.di.GpsRepository;

/**
 * Each call asks provideGpsLocationListener again with the given repository.
 */
public final class ProvideGpsLocationListenerFactory implements dagger.internal.Factory<GpsLocationListener> {
  private final GpsServiceModule module;
  private final javax.inject.Provider<GpsRepository> repositoryProvider;

  public ProvideGpsLocationListenerFactory(GpsServiceModule module, javax.inject.Provider<GpsRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GpsLocationListener get() {
    return provideGpsLocationListener(module, repositoryProvider.get());
  }

  public static GpsLocationListener provideGpsLocationListener(GpsServiceModule module,
      GpsRepository repository) {
    // A null listener from the module throws NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(module.provideGpsLocationListener(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
