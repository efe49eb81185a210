/*
 * Static setters that put an event dispatcher and rating preferences into a RateAppDialog. The
 * calls share no state and can run in any order.
 */
package app.compass.dialog;

import app.analytics.EventDispatcher;
import app.util.RatePrefs;

public final class RateAppDialogInjector {
    public static void injectAppTracker(RateAppDialog target, EventDispatcher source) {
        target.appTracker = source;
    }

    public static void injectRateDialogLogic(RateAppDialog target, RatePrefs source) {
        target.rateDialogLogic = source;
    }
}
