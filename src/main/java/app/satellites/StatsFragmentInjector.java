/*
 * Five static setters that each write one dependency into a StatsFragment: an event dispatcher, an
 * address lookup, a GPS data source, a scheduler provider and unit settings. None reads another's
 * field, so they can run in any order.
 */
package app.satellites;

import app.analytics.EventDispatcher;
import app.cache.di.GpsDataSource;
import app.coordinates.UnitSettings;
import app.scheduler.SchedulerProvider;
import com.beldetor.gpsdata.tasks.AddressLookup;

public final class StatsFragmentInjector {
    public static void injectAppTracker(StatsFragment target, EventDispatcher source) {
        target.appTracker = source;
    }

    /**
     * The fragment receives the address lookup only through this assignment.
     */
    public static void injectGeoCoderRepository(StatsFragment target, AddressLookup source) {
        target.geoCoderRepository = source;
    }

    /**
     * A null source is stored unchanged, and a null target throws NullPointerException.
     */
    public static void injectGpsRepository(StatsFragment target, GpsDataSource source) {
        target.gpsRepository = source;
    }

    public static void injectSchedulerProvider(StatsFragment target, SchedulerProvider source) {
        target.schedulerProvider = source;
    }

    public static void injectUnitSettings(StatsFragment target, UnitSettings source) {
        target.unitSettings = source;
    }
}
