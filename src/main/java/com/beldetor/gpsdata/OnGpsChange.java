/*
 * Callback contract for GPS stopping, satellite list updates and new location fixes.
 */
package com.beldetor.gpsdata;

import android.location.Location;

import java.util.List;

public interface OnGpsChange {
    public void onGpsStop();
    public void onGpsSatellitesChanged(List satellites);
    public void onLocationChanged(Location newLocation);
}
