package app.satellites;

import com.beldetor.other.GpsAidingController;

public final class SourceBinder {
    /**
     * Stores the controller in the fragment's field, replacing any earlier value.
     */
    public static void setSource(AssistedGpsFragment target, GpsAidingController source) {
        target.gpsXtraHelper = source;
    }
}
