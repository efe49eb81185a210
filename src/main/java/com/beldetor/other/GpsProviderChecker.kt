/*
 * Reports whether "gps" appears among all providers, giving false when the manager or its provider
 * list is null.
 */
package com.beldetor.other

import android.location.LocationManager

object GpsProviderChecker {

    fun isGpsEnabled(locationManager: LocationManager?): Boolean {
        if (locationManager == null) {
            return false
        }
        return locationManager.allProviders?.contains("gps") ?: false
    }
}
