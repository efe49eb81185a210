package app.ui.map;

import app.cache.di.GpsDataSource;

public final class MapFragmentInjector {
    /**
     * Writes the data source into the MapFragment field, replacing any earlier one.
     */
    public static void injectGpsDataSource(MapFragment target, GpsDataSource source) {
        target.gpsDataSource = source;
    }
}
