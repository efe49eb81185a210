// Stand-in for OpenMap's MGRSPoint (com.bbn.openmap.proj.coords), because no registry serves OpenMap;
// the conversion is done by the served mil.nga:mgrs library.
package com.bbn.openmap.proj.coords;

import mil.nga.grid.features.Point;
import mil.nga.mgrs.MGRS;

/**
 * The MGRS reference of a WGS84 position, to one metre.
 */
public class MGRSPoint {
    private final String mgrs;

    public MGRSPoint(LatLonPoint point) {
        mgrs = MGRS.from(Point.point(point.getLongitude(), point.getLatitude())).coordinate();
    }

    public String getMGRS() {
        return mgrs;
    }
}
