/*
 * Converts latitude and longitude to UTM through OpenMap's UTMPoint, and returns the easting and
 * northing as one-decimal strings together with the zone number.
 */
package app.coords.convert

import app.coords.model.UtmCoordinate
import com.bbn.openmap.proj.coords.LatLonPoint
import com.bbn.openmap.proj.coords.Point2D
import com.bbn.openmap.proj.coords.UTMPoint
import java.text.DecimalFormat

class UtmConverter : CoordinateConverter<UtmCoordinate> {

    /**
     * Same "#.0" pattern as the ECEF converter: one fractional digit, with the locale's decimal
     * separator.
     */
    private val decimalFormat = DecimalFormat("#.0")

    override fun convert(latitude: Double, longitude: Double): UtmCoordinate {
        // Longitude goes in as x and latitude as y.
        val coordinate = Point2D.Double(longitude, latitude)
        val latLonPoint = LatLonPoint.getDouble(coordinate)
        val utmPoint = UTMPoint(latLonPoint)
        val easting = decimalFormat.format(utmPoint.easting)
        val northing = decimalFormat.format(utmPoint.northing)
        // Only the numeric zone is kept; the int prints as plain digits, e.g. 33 becomes "33".
        val utmZone = utmPoint.zone_number.toString()
        return UtmCoordinate(easting, northing, utmZone)
    }
}
