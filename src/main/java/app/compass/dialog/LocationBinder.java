package app.compass.dialog;

import app.analytics.EventDispatcher;
import com.beldetor.other.GpsAidingController;

/**
 * Each setter overwrites one AgpsDialog field with the given instance.
 */
public final class LocationBinder {
    public static void setLocationSource(AgpsDialog target, EventDispatcher source) {
        target.appTracker = source;
    }

    public static void setLocation(AgpsDialog target, GpsAidingController source) {
        target.gpsXtraHelper = source;
    }
}
