/*
 * Assigns a GpsDataSource directly to the settings SatellitesFragment's repository field.
 */
package app.di.settings;

import app.cache.di.GpsDataSource;

public final class SettingsInjector {
  public static void injectRepository(SatellitesFragment instance,
      GpsDataSource gpsDataSource) {
    instance.repository = gpsDataSource;
  }
}
