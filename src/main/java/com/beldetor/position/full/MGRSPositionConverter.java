/*
 * Converts a latitude/longitude pair to a Military Grid Reference System string by wrapping it in
 * an OpenMap point and taking that point's MGRS text.
 */
package com.beldetor.position.full;

import com.bbn.openmap.proj.coords.LatLonPoint;
import com.bbn.openmap.proj.coords.MGRSPoint;
import com.bbn.openmap.proj.coords.Point2D;
import com.beldetor.position.MGRSStrValue;

public class MGRSPositionConverter implements PositionConverter<MGRSStrValue> {

    @Override
    public MGRSStrValue convertPosition(double latitude, double longitude) {
        // Longitude goes first because Point2D takes x, then y.
        final LatLonPoint latLonPoint = LatLonPoint.getDouble(new Point2D.Double(longitude, latitude));
        final MGRSPoint point = new MGRSPoint(latLonPoint);
        return new MGRSStrValue(point.getMGRS());
    }
}
