/*
 * Formats one coordinate as decimal degrees through Android's Location.convert and appends a
 * degree sign, so 52.5 gives "52.5°".
 */
package com.beldetor.position.single;

import android.location.Location;

public class SingleLatLngDegreesPositionConverter implements SinglePositionConverter {

    @Override
    public String convertPosition(double latOrLng) {
        final String degrees = Location.convert(latOrLng, Location.FORMAT_DEGREES);
        return degrees + "°";
    }
}
