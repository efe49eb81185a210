package app.di.settings;

import app.cache.di.GpsDataSource;

/**
 * Writes the repository field directly, so it must stay visible to this package.
 */
public final class SettingsInjector {
  public static void injectSettings(SatellitesFragment instance,
      GpsDataSource gpsDataSource) {
    instance.repository = gpsDataSource;
  }
}
