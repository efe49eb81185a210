package app.di.module;

import android.app.Application;
import android.location.LocationManager;

/**
 * Holds the module and an application source. No LocationManager is obtained before get() is
 * called.
 */
public final class ProvideLocationManagerFactory implements c.a.b_2<LocationManager> {
  private final GpsServiceModule module;

  private final e.a.a_2<Application> applicationProvider;

  /**
   * Stores references only; nothing is resolved at construction.
   */
  public ProvideLocationManagerFactory(GpsServiceModule module,
      e.a.a_2<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ProvideLocationManagerFactory create(GpsServiceModule module,
      e.a.a_2<Application> applicationProvider) {
    return new ProvideLocationManagerFactory(module, applicationProvider);
  }

  public static LocationManager provideLocationManager(GpsServiceModule module,
      Application application) {
    return c.a.d_2.c(module.provideLocationManager(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LocationManager get() {
    return provideLocationManager(module, applicationProvider.get());
  }
}
