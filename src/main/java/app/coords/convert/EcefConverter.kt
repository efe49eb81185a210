package app.coords.convert

import app.coords.model.CartesianCoordinate
import com.bbn.openmap.proj.c.a_2
import com.bbn.openmap.proj.c.b_2
import com.bbn.openmap.proj.c.d_2
import java.text.DecimalFormat

class EcefConverter : CoordinateConverter<CartesianCoordinate> {

    /**
     * Keeps one fractional digit and uses the default locale's decimal separator. Values under 1
     * print without a leading zero, so 0.5 becomes ".5".
     */
    private val decimalFormat = DecimalFormat("#.0")

    override fun convert(latitude: Double, longitude: Double): CartesianCoordinate {
        // Longitude is passed before latitude here.
        val coordinate = d_2.a_2(longitude, latitude)
        val utm = b_2.d(coordinate)
        val cartesianCoordinate = a_2.a(utm)
        val x = decimalFormat.format(cartesianCoordinate.c())
        val y = decimalFormat.format(cartesianCoordinate.d())
        val z = decimalFormat.format(cartesianCoordinate.e())
        return CartesianCoordinate(x, y, z)
    }
}
