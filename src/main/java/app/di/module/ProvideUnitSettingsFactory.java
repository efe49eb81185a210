/*
 * Supplies UnitSettings by passing the Application to the module's provideUnitSettings. create()
 * wraps the constructor, and get() takes the Application from the provider on each call before
 * delegating to the static method.
 */
package app.di.module;

import android.app.Application;

import app.coordinates.UnitSettings;

/**
 * Holds the module and an application source and does no work until get().
 */
public final class ProvideUnitSettingsFactory implements dagger.internal.Factory<UnitSettings> {
  private final GpsServiceModule module;

  private final javax.inject.Provider<Application> applicationProvider;

  /**
   * Stores references only; the Application is not requested here.
   */
  public ProvideUnitSettingsFactory(GpsServiceModule module,
      javax.inject.Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Same as calling the constructor; both only store the two references.
   */
  public static ProvideUnitSettingsFactory create(GpsServiceModule module,
      javax.inject.Provider<Application> applicationProvider) {
    return new ProvideUnitSettingsFactory(module, applicationProvider);
  }

  public static UnitSettings provideUnitSettings(GpsServiceModule module,
      Application application) {
    // If the module returns null, checkNotNull throws NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(module.provideUnitSettings(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UnitSettings get() {
    // The Application provider is queried here, once per call.
    return provideUnitSettings(module, applicationProvider.get());
  }
}
