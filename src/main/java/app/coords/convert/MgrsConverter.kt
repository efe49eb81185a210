/*
 * Converts latitude and longitude to an MGRS grid reference string through OpenMap's MGRSPoint,
 * and wraps that string in an MgrsCoordinate.
 */
package app.coords.convert

import app.coords.model.MgrsCoordinate
import com.bbn.openmap.proj.coords.LatLonPoint
import com.bbn.openmap.proj.coords.MGRSPoint
import com.bbn.openmap.proj.coords.Point2D

class MgrsConverter : CoordinateConverter<MgrsCoordinate> {

    override fun convert(latitude: Double, longitude: Double): MgrsCoordinate {
        // x is longitude and y is latitude, the opposite of the parameter order.
        val coordinate = Point2D.Double(longitude, latitude)
        val latLonPoint = LatLonPoint.getDouble(coordinate)
        val mgrs = MGRSPoint(latLonPoint).getMGRS()
        return MgrsCoordinate(mgrs)
    }
}
