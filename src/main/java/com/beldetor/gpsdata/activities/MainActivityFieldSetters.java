/*
 * Gives code outside MainActivity a way to fill nine of its fields, one setter per field, each
 * taking the activity and the value. They cover event tracking, the GPS data and status sources,
 * the location manager and listener, the NMEA source, display and unit settings, and rating-dialog
 * state. Nothing here records whether a field was set, so the activity sees whatever was written
 * before it reads a field. A setter that is never called leaves that field at its default.
 */
package com.beldetor.gpsdata.activities;

import android.location.LocationManager;

import app.util.RatePrefs;
import app.analytics.EventDispatcher;
import app.location.GpsLocationListener;
import app.gps.nmea.NmeaSource;
import app.cache.di.GpsDataSource;
import app.gps.status.GpsStatusSource;
import app.coordinates.UnitSettings;

/**
 * Static setters that write MainActivity's fields from outside the class. Each one only assigns,
 * with no null check or other effect.
 */
public final class MainActivityFieldSetters {

    public static void setAppTracker(MainActivity target, EventDispatcher value) {
        target.appTracker = value;
    }

    public static void setGpsRepository(MainActivity target, GpsDataSource value) {
        target.gpsRepository = value;
    }

    public static void setGpsStatusListener(MainActivity target, GpsStatusSource value) {
        target.gpsStatusListener = value;
    }

    public static void setLocationManager(MainActivity target, LocationManager value) {
        target.locationManager = value;
    }

    public static void setLocationStatusListener(MainActivity target, GpsLocationListener value) {
        target.locationStatusListener = value;
    }
    public static void setNmeaSource(MainActivity target, NmeaSource value) {
        target.nmeaSource = value;
    }

    public static void setDisplaySettings(MainActivity target, DisplaySettings value) {
        target.displaySettings = value;
    }

    /**
     * The setter and field names come from the fields, not from the value types; here a RatePrefs
     * goes into rateDialogLogic.
     */
    public static void setRateDialogLogic(MainActivity target, RatePrefs value) {
        target.rateDialogLogic = value;
    }

    public static void setUnitSettings(MainActivity target, UnitSettings value) {
        target.unitSettings = value;
    }
}
