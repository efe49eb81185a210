/*
 * Stores a GPS aiding controller in an AssistedGpsFragment's field, replacing any earlier value.
 */
package app.satellites;

import com.beldetor.other.GpsAidingController;

public final class AssistedGpsFragmentInjector {
    public static void injectGpsXtraHelper(AssistedGpsFragment target, GpsAidingController source) {
        target.gpsXtraHelper = source;
    }
}
