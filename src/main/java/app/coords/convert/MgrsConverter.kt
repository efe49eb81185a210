package app.coords.convert

import app.coords.model.MgrsCoordinate
import com.bbn.openmap.proj.c.b_2
import com.bbn.openmap.proj.c.c_2
import com.bbn.openmap.proj.c.d_2

class MgrsConverter : CoordinateConverter<MgrsCoordinate> {

    override fun convert(latitude: Double, longitude: Double): MgrsCoordinate {
        // Longitude is passed before latitude, the same first step as the other converters.
        val coordinate = d_2.a_2(longitude, latitude)
        val utm = b_2.d(coordinate)
        // The resulting text is stored as it is, with no further formatting.
        val mgrs = c_2(utm).i()
        return MgrsCoordinate(mgrs)
    }
}
