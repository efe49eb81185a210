package app.compass.dialog;

import app.analytics.EventDispatcher;
import app.util.RatePrefs;

/**
 * Each setter overwrites one RateAppDialog field with the given instance.
 */
public final class TrackingBinder {
    public static void setTrackingSource(RateAppDialog target, EventDispatcher source) {
        target.appTracker = source;
    }

    public static void setTrackingTarget(RateAppDialog target, RatePrefs source) {
        target.rateDialogLogic = source;
    }
}
