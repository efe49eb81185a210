// Stand-in for OpenMap's LatLonPoint (com.bbn.openmap.proj.coords), because no registry serves OpenMap.
package com.bbn.openmap.proj.coords;

/**
 * A position in decimal degrees.
 */
public class LatLonPoint {
    private final double latitude, longitude;

    private LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Reads x as longitude and y as latitude.
     */
    public static LatLonPoint getDouble(Point2D point) {
        return new LatLonPoint(point.getY(), point.getX());
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
