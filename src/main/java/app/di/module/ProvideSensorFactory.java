package app.di.module;

import android.location.LocationManager;

import app.cache.di.GpsRepository;
import app.gps.status.GpsStatusSource;

/**
 * Only the static path is kept. The repository and LocationManager are passed straight through to
 * the module.
 */
public final class ProvideSensorFactory implements c.a.b_2<GpsStatusSource> {
  public static GpsStatusSource provideSensor(GpsServiceModule module,
      GpsRepository repository, LocationManager locationManager) {
    return c.a.d_2.c(module.provideLocationSource(repository, locationManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
