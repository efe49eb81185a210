package app.coordinate.format

import android.location.Location

class DegreeMinuteSecondFormatter : CoordinateFormatter {
    override fun format(value: Double): String {
        // FORMAT_SECONDS separates degrees, minutes and seconds with colons.
        val s = Location.convert(value, Location.FORMAT_SECONDS)
        val ss = s.replaceFirst(":", "${0x00B0.toChar()} ")
        val sss = ss.replace(":".toRegex(), "' ")
        return "$sss''"
    }
}
