/*
 * Supplies RatePrefs from the MoshiModule's provideRatePrefs. get() takes the Application from its
 * provider only when it is called, not when the factory is built.
 */
package app.di.module;

import android.app.Application;

import app.util.RatePrefs;

/**
 * Each call asks provideRatePrefs again for the given application.
 */
public final class ProvideRatePrefsFactory implements dagger.internal.Factory<RatePrefs> {
  private final MoshiModule module;
  private final javax.inject.Provider<Application> applicationProvider;

  public ProvideRatePrefsFactory(MoshiModule module, javax.inject.Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public RatePrefs get() {
    return provideRatePrefs(module, applicationProvider.get());
  }

  public static RatePrefs provideRatePrefs(MoshiModule module,
      Application application) {
    // A null from the module throws NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(module.provideRatePrefs(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
