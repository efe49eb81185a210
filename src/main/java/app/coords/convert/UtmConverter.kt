package app.coords.convert

import app.coords.model.UtmCoordinate
import com.bbn.openmap.proj.c.b_2
import com.bbn.openmap.proj.c.d_2
import com.bbn.openmap.proj.c.e_2
import java.text.DecimalFormat

class UtmConverter : CoordinateConverter<UtmCoordinate> {

    /**
     * Keeps one fractional digit, so 500000.04 becomes "500000.0", with the default locale's
     * decimal separator.
     */
    private val decimalFormat = DecimalFormat("#.0")

    override fun convert(latitude: Double, longitude: Double): UtmCoordinate {
        val coordinate = d_2.a_2(longitude, latitude)
        val utm = b_2.d(coordinate)
        val utmPoint = e_2(utm)
        // Easting and northing are read from different fields. Swapping these two lines would swap
        // the N and E values shown.
        val easting = decimalFormat.format(utmPoint.b)
        val northing = decimalFormat.format(utmPoint.a)
        // The zone is kept as its toString text.
        val utmZone = utmPoint.c.toString()
        return UtmCoordinate(easting, northing, utmZone)
    }
}
