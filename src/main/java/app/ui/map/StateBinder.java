package app.ui.map;

import app.cache.di.GpsDataSource;

public final class StateBinder {
    /**
     * Writes the data source into the TurnState field, replacing any earlier one.
     */
    public static void setStateSource(TurnState target, GpsDataSource source) {
        target.gpsDataSource = source;
    }
}
