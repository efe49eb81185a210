/*
 * Turns one decimal-degree value into a display string, using a new
 * SingleLatLngSecondsPositionConverter on each call; nothing is kept between calls.
 */
package com.beldetor.astro;

import com.beldetor.position.single.SingleLatLngSecondsPositionConverter;

/**
 * Formats decimal degrees for display.
 */
public class FormatsConversion {

    public static String fromDec2DMS(double value) {
        return new SingleLatLngSecondsPositionConverter().convertPosition(value);
    }
}
