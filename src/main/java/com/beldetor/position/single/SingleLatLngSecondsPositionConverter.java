package com.beldetor.position.single;

import android.location.Location;

public class SingleLatLngSecondsPositionConverter implements SinglePositionConverter {

    @Override
    public String convertPosition(double latOrLng) {
        // The second replaceFirst catches the colon that is left, so "52:30:15" becomes "52° 30'
        // 15''".
        final String seconds = Location.convert(latOrLng, Location.FORMAT_SECONDS).replaceFirst(":", "° ").replaceFirst(":", "' ");
        return seconds + "''";
    }
}
