package app.di.module;

import android.app.Application;

import app.util.RatePrefs;

/**
 * Only the static path is kept; each call asks provideAppPrefs again for the given application.
 */
public final class ProvideAppSettingsFactory implements c.a.b_2<RatePrefs> {
  public static RatePrefs provideAppSettings(MoshiModule module,
      Application application) {
    return c.a.d_2.c(module.provideAppPrefs(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
