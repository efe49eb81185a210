/*
 * Assigns a GPS data source to a SatellitesFragment's repository field, replacing any previous
 * one.
 */
package app.satellites;

import app.cache.di.GpsDataSource;

public final class SatellitesFragmentInjector {
    public static void injectRepository(SatellitesFragment target, GpsDataSource source) {
        target.repository = source;
    }
}
