/*
 * Binds the latitude/longitude converter to the degrees-and-minutes formatter, used for both
 * coordinates alike.
 */
package com.beldetor.position.full;

import com.beldetor.position.single.SingleLatLngMinutesPositionConverter;

public class LatLngMinutesPositionConverter extends LatLngPositionConverter {

    public LatLngMinutesPositionConverter() {
        super(new SingleLatLngMinutesPositionConverter());
    }
}
