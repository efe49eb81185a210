package app.coordinate.format

import android.location.Location

class DegreeMinuteFormatter : CoordinateFormatter {
    override fun format(value: Double): String {
        // FORMAT_MINUTES separates degrees and minutes with one colon, e.g. 52.5 gives "52:30",
        // which is rendered as "52° 30'".
        val s = Location.convert(value, Location.FORMAT_MINUTES)
        val ss = s.replace(":".toRegex(), "${0x00B0.toChar()} ")  // deg
        return ss + "'"
    }
}
