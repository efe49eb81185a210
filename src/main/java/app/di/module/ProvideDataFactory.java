package app.di.module;

import app.location.GpsLocationListener;
import app.cache.di.GpsRepository;

/**
 * Only the static path is kept. Each call asks provideGpsStorage again with the given repository.
 */
public final class ProvideDataFactory implements c.a.b_2<GpsLocationListener> {
  public static GpsLocationListener provideData(GpsServiceModule module,
      GpsRepository repository) {
    return c.a.d_2.c(module.provideGpsStorage(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
