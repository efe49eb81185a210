/*
 * Binds the latitude/longitude converter to the decimal-degrees formatter, so both coordinates end
 * in a degree sign.
 */
package com.beldetor.position.full;

import com.beldetor.position.single.SingleLatLngDegreesPositionConverter;

public class LatLngDegreesPositionConverter extends LatLngPositionConverter {

    public LatLngDegreesPositionConverter() {
        super(new SingleLatLngDegreesPositionConverter());
    }
}
