// Stand-in for OpenMap's ECEFPoint (com.bbn.openmap.proj.coords), because no registry serves OpenMap.
package com.bbn.openmap.proj.coords;

/**
 * Earth-centred, earth-fixed coordinates in metres of a point on the WGS84 ellipsoid (height 0).
 */
public class ECEFPoint {
    private static final double A = 6378137.0;
    private static final double F = 1 / 298.257223563;
    private static final double E2 = F * (2 - F);

    private final double x, y, z;

    private ECEFPoint(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static ECEFPoint LLtoECEF(LatLonPoint point) {
        double lat = Math.toRadians(point.getLatitude());
        double lon = Math.toRadians(point.getLongitude());
        double sinLat = Math.sin(lat);
        // Prime vertical radius of curvature at this latitude.
        double n = A / Math.sqrt(1 - E2 * sinLat * sinLat);
        return new ECEFPoint(n * Math.cos(lat) * Math.cos(lon), n * Math.cos(lat) * Math.sin(lon),
                n * (1 - E2) * sinLat);
    }

    public double getx() {
        return x;
    }

    public double gety() {
        return y;
    }

    public double getz() {
        return z;
    }
}
