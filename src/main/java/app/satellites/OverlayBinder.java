package app.satellites;

import app.cache.di.GpsDataSource;
import app.coordinates.UnitSettings;

/**
 * Each setter overwrites one GaugeFragment field with the given instance.
 */
public final class OverlayBinder {
    public static void setOverlay(GaugeFragment target, GpsDataSource source) {
        target.gpsRepository = source;
    }

    public static void setOverlayReceiver(GaugeFragment target, UnitSettings source) {
        target.unitSettings = source;
    }
}
