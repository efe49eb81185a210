/*
 * Static setters that write an event dispatcher and a GPS aiding controller into an AgpsDialog's
 * fields. The two calls are independent of each other.
 */
package app.compass.dialog;

import app.analytics.EventDispatcher;
import com.beldetor.other.GpsAidingController;

public final class AgpsDialogInjector {
    public static void injectAppTracker(AgpsDialog target, EventDispatcher source) {
        target.appTracker = source;
    }

    public static void injectGpsXtraHelper(AgpsDialog target, GpsAidingController source) {
        target.gpsXtraHelper = source;
    }
}
