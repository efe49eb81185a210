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
 * with no null check or other effect. The method names do not match the fields they set, so the
 * parameter type shows which dependency is written.
 */
public final class MainActivityFieldSetters {

    public static void setSettings(MainActivity target, EventDispatcher value) {
        target.appTracker = value;
    }

    public static void setReceiver(MainActivity target, GpsDataSource value) {
        target.gpsRepository = value;
    }

    public static void setStateListener(MainActivity target, GpsStatusSource value) {
        target.gpsStatusListener = value;
    }

    public static void setLocationManager(MainActivity target, LocationManager value) {
        target.locationManager = value;
    }

    public static void setProvider(MainActivity target, GpsLocationListener value) {
        target.locationStatusListener = value;
    }
    public static void setConnection(MainActivity target, NmeaSource value) {
        target.nmeaSource = value;
    }

    public static void setHelper(MainActivity target, DisplaySettings value) {
        target.displaySettings = value;
    }

    public static void setCallback(MainActivity target, RatePrefs value) {
        target.rateDialogLogic = value;
    }

    public static void setStorage(MainActivity target, UnitSettings value) {
        target.unitSettings = value;
    }
}
