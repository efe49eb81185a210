/*
 * Converts latitude and longitude to Earth-centered X, Y and Z values through the OpenMap
 * coordinate classes, and returns each axis as a string with one decimal place.
 */
package app.coords.convert

import app.coords.model.CartesianCoordinate
import com.bbn.openmap.proj.coords.ECEFPoint
import com.bbn.openmap.proj.coords.LatLonPoint
import com.bbn.openmap.proj.coords.Point2D
import java.text.DecimalFormat

class EcefConverter : CoordinateConverter<CartesianCoordinate> {

    /**
     * The pattern "#.0" keeps exactly one fractional digit and uses the default locale's
     * separator, e.g. 1234.56 becomes "1234.6".
     */
    private val decimalFormat = DecimalFormat("#.0")

    override fun convert(latitude: Double, longitude: Double): CartesianCoordinate {
        // Point2D takes longitude as x and latitude as y, the reverse of this method's parameter
        // order.
        val coordinate = Point2D.Double(longitude, latitude)
        val latLonPoint = LatLonPoint.getDouble(coordinate)
        val ecefPoint = ECEFPoint.LLtoECEF(latLonPoint)
        val x = decimalFormat.format(ecefPoint.getx())
        val y = decimalFormat.format(ecefPoint.gety())
        val z = decimalFormat.format(ecefPoint.getz())
        return CartesianCoordinate(x, y, z)
    }
}
