package app.di.module;

import android.app.Application;

import app.util.RatePrefs;

/**
 * Each call asks provideAppPrefs again for the given application.
 */
public final class ProvideAppSettingsFactory implements dagger.internal.Factory<RatePrefs> {
  private final MoshiModule module;
  private final javax.inject.Provider<Application> applicationProvider;

  public ProvideAppSettingsFactory(MoshiModule module, javax.inject.Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RatePrefs get() {
    return provideAppSettings(module, applicationProvider.get());
  }

  public static RatePrefs provideAppSettings(MoshiModule module,
      Application application) {
    return dagger.internal.Preconditions.checkNotNull(module.provideAppPrefs(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
