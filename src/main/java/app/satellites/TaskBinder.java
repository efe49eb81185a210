package app.satellites;

import com.beldetor.gpsdata.tasks.AddressLookup;
import app.coordinates.UnitSettings;
import app.scheduler.SchedulerProvider;

/**
 * Each setter writes one GeocodingFragment field directly. A later call overwrites an earlier one.
 */
public final class TaskBinder {
    public static void setTask(GeocodingFragment target, AddressLookup source) {
        target.geoCoderRepository = source;
    }

    public static void setSession(GeocodingFragment target, SchedulerProvider source) {
        target.schedulerProvider = source;
    }

    public static void setReceiver(GeocodingFragment target, UnitSettings source) {
        target.unitSettings = source;
    }
}
