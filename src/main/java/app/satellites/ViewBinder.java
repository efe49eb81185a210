package app.satellites;

import app.cache.di.GpsDataSource;

public final class ViewBinder {
    /**
     * Writes the data source into the fragment's field, replacing any earlier one.
     */
    public static void setView(SatellitesFragment target, GpsDataSource source) {
        target.repository = source;
    }
}
