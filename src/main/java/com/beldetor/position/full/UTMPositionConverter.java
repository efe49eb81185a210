/*
 * Converts a latitude/longitude pair to UTM through OpenMap, formatting easting and northing to
 * one decimal place and the zone as its plain number.
 */
package com.beldetor.position.full;

import com.bbn.openmap.proj.coords.LatLonPoint;
import com.bbn.openmap.proj.coords.Point2D;
import com.bbn.openmap.proj.coords.UTMPoint;
import com.beldetor.position.UTMStrValue;

import java.text.DecimalFormat;

public class UTMPositionConverter implements PositionConverter<UTMStrValue> {

    protected DecimalFormat mDf;

    public UTMPositionConverter() {
        // "#.0" gives one decimal place, so an easting of 500000 becomes "500000.0"; the decimal
        // separator follows the default locale.
        mDf = new DecimalFormat("#.0");
    }

    @Override
    public UTMStrValue convertPosition(double latitude, double longitude) {
        // Point2D takes x then y, so longitude goes first and latitude second.
        final LatLonPoint latLonPoint = LatLonPoint.getDouble(new Point2D.Double(longitude, latitude));
        final UTMPoint point = new UTMPoint(latLonPoint);

        final String easting = mDf.format(point.easting);
        final String northing = mDf.format(point.northing);
        // Only the zone number is kept; no latitude band letter goes into the result.
        final String zone = String.valueOf(point.zone_number);

        return new UTMStrValue(easting, northing, zone);
    }
}
