/*
 * Static setters that put a GPS data source and unit settings into a GaugeFragment's fields.
 */
package app.satellites;

import app.cache.di.GpsDataSource;
import app.coordinates.UnitSettings;

public final class GaugeFragmentInjector {
    /**
     * A null target throws NullPointerException, while a null source is stored as it is.
     */
    public static void injectGpsRepository(GaugeFragment target, GpsDataSource source) {
        target.gpsRepository = source;
    }

    public static void injectUnitSettings(GaugeFragment target, UnitSettings source) {
        target.unitSettings = source;
    }
}
