/*
 * Three independent static setters that hand a GaugeFragment-like consumer, here a
 * GeocodingFragment, its address lookup, scheduler provider and unit settings.
 */
package app.satellites;

import com.beldetor.gpsdata.tasks.AddressLookup;
import app.coordinates.UnitSettings;
import app.scheduler.SchedulerProvider;

public final class GeocodingFragmentInjector {
    public static void injectGeoCoderRepository(GeocodingFragment target, AddressLookup source) {
        target.geoCoderRepository = source;
    }

    /**
     * Each call overwrites the field, so calling again swaps the scheduler the fragment will use
     * from then on.
     */
    public static void injectSchedulerProvider(GeocodingFragment target, SchedulerProvider source) {
        target.schedulerProvider = source;
    }

    public static void injectUnitSettings(GeocodingFragment target, UnitSettings source) {
        target.unitSettings = source;
    }
}
