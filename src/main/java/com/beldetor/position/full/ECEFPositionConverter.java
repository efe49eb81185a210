/*
 * Converts a latitude/longitude pair to Earth-centered Earth-fixed Cartesian coordinates through
 * OpenMap and returns each axis as a string with one decimal place.
 */
package com.beldetor.position.full;

import com.bbn.openmap.proj.coords.ECEFPoint;
import com.bbn.openmap.proj.coords.LatLonPoint;
import com.bbn.openmap.proj.coords.Point2D;
import app.coords.model.CartesianCoordinate;

import java.text.DecimalFormat;

public class ECEFPositionConverter implements PositionConverter<CartesianCoordinate> {

    protected DecimalFormat mDf;

    public ECEFPositionConverter() {
        // "#.0" keeps one decimal and drops a leading zero, so 0.25 formats as ".2" under the
        // default half-even rounding and 6378137 as "6378137.0"; the decimal separator follows the
        // default locale.
        mDf = new DecimalFormat("#.0");
    }

    @Override
    public CartesianCoordinate convertPosition(double latitude, double longitude) {
        // Point2D takes x then y, so longitude goes first and latitude second.
        final LatLonPoint latLonPoint = LatLonPoint.getDouble(new Point2D.Double(longitude, latitude));
        final ECEFPoint point = ECEFPoint.LLtoECEF(latLonPoint);

        final String x = mDf.format(point.getx());
        final String y = mDf.format(point.gety());
        final String z = mDf.format(point.getz());

        return new CartesianCoordinate(x, y, z);
    }
}
