/*
 * Binds the latitude/longitude converter to the degrees-minutes-seconds formatter, used for both
 * coordinates alike.
 */
package com.beldetor.position.full;

import com.beldetor.position.single.SingleLatLngSecondsPositionConverter;

public class LatLngSecondsPositionConverter extends LatLngPositionConverter {

    public LatLngSecondsPositionConverter() {
        super(new SingleLatLngSecondsPositionConverter());
    }
}
