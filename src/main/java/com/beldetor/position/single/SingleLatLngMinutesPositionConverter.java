/*
 * Formats one coordinate as degrees and decimal minutes, swapping the first colon for a degree
 * sign: "52:30.5" becomes "52° 30.5'".
 */
package com.beldetor.position.single;

import android.location.Location;

public class SingleLatLngMinutesPositionConverter implements SinglePositionConverter {

    @Override
    public String convertPosition(double latOrLng) {
        final String minutes = Location.convert(latOrLng, Location.FORMAT_MINUTES).replaceFirst(":", "° ");
        return minutes + "'";
    }
}
