// Stand-in for OpenMap's UTMPoint (com.bbn.openmap.proj.coords), because no registry serves OpenMap;
// the projection is done by the served mil.nga:mgrs library.
package com.bbn.openmap.proj.coords;

import mil.nga.grid.features.Point;
import mil.nga.mgrs.utm.UTM;

/**
 * UTM northing and easting in metres and the zone number of a WGS84 position.
 */
public class UTMPoint {
    public double northing;
    public double easting;
    public int zone_number;

    public UTMPoint(LatLonPoint point) {
        UTM utm = UTM.from(Point.point(point.getLongitude(), point.getLatitude()));
        northing = utm.getNorthing();
        easting = utm.getEasting();
        zone_number = utm.getZone();
    }
}
