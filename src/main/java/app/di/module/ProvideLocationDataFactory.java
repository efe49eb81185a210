package app.di.module;

import android.app.Application;

import app.coordinates.UnitSettings;

/**
 * Holds the module and an application source and does no work until get().
 */
public final class ProvideLocationDataFactory implements dagger.internal.Factory<UnitSettings> {
  private final GpsServiceModule module;

  private final javax.inject.Provider<Application> applicationProvider;

  /**
   * Stores references only; the Application is not requested here.
   */
  public ProvideLocationDataFactory(GpsServiceModule module,
      javax.inject.Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ProvideLocationDataFactory create(GpsServiceModule module,
      javax.inject.Provider<Application> applicationProvider) {
    return new ProvideLocationDataFactory(module, applicationProvider);
  }

  public static UnitSettings provideLocationData(GpsServiceModule module,
      Application application) {
    return dagger.internal.Preconditions.checkNotNull(module.provideSettingsManager(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UnitSettings get() {
    return provideLocationData(module, applicationProvider.get());
  }
}
