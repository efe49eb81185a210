/*
 * Supplies a LocationManager for injection by passing the Application from its provider to
 * GpsServiceModule. get() only forwards to the static provideLocationManager, which a caller can
 * also use directly with its own module and Application. Both fail with a NullPointerException
 * when the module returns null.
 */
package app.di.module;

import android.app.Application;
import android.location.LocationManager;

public final class ProvideLocationManagerFactory implements dagger.internal.Factory<LocationManager> {
  private final GpsServiceModule module;

  private final javax.inject.Provider<Application> applicationProvider;

  public ProvideLocationManagerFactory(GpsServiceModule module,
      javax.inject.Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ProvideLocationManagerFactory create(GpsServiceModule module,
      javax.inject.Provider<Application> applicationProvider) {
    return new ProvideLocationManagerFactory(module, applicationProvider);
  }

  public static LocationManager provideLocationManager(GpsServiceModule module,
      Application application) {
    return dagger.internal.Preconditions.checkNotNull(module.provideLocationManager(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LocationManager get() {
    // Each call asks the module again, and this factory keeps no instance of its own.
    return provideLocationManager(module, applicationProvider.get());
  }
}
