/*
 * Formats a position by running latitude and longitude separately through one shared single-value
 * formatter and pairing the two strings; subclasses only choose the formatter.
 */
package com.beldetor.position.full;

import com.beldetor.position.LatLngStrValue;
import com.beldetor.position.single.SinglePositionConverter;

public abstract class LatLngPositionConverter implements PositionConverter<LatLngStrValue>{

    protected SinglePositionConverter converter;

    public LatLngPositionConverter(SinglePositionConverter converter){
        this.converter = converter;
    }

    @Override
    public LatLngStrValue convertPosition(double latitude, double longitude) {
        // Signed values pass through unchanged, so the formatter alone decides how a negative
        // latitude or longitude appears.
        String latValue = converter.convertPosition(latitude);
        String lngValue = converter.convertPosition(longitude);

        return new LatLngStrValue(latValue, lngValue);
    }
}
