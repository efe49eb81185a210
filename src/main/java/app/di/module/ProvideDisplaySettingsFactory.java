/*
 * Supplies DisplaySettings for injection by passing the Application from its provider to
 * GpsServiceModule. Both get() and the static provideDisplaySettings end in one null check, so a
 * module that returns null fails with a NullPointerException carrying the message shown.
 */
package app.di.module;

import android.app.Application;

import com.beldetor.gpsdata.activities.DisplaySettings;

/**
 * Each call asks the module again, so any reuse of one instance
 * has to come from the module.
 */
public final class ProvideDisplaySettingsFactory implements dagger.internal.Factory<DisplaySettings> {
  private final GpsServiceModule module;
  private final javax.inject.Provider<Application> applicationProvider;

  public ProvideDisplaySettingsFactory(GpsServiceModule module, javax.inject.Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public DisplaySettings get() {
    // The Application is read from its provider on each call, not captured in the constructor.
    return provideDisplaySettings(module, applicationProvider.get());
  }

  public static DisplaySettings provideDisplaySettings(GpsServiceModule module,
      Application application) {
    return dagger.internal.Preconditions.checkNotNull(module.provideDisplaySettings(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
