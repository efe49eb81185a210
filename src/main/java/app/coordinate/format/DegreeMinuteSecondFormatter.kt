/*
 * Gives degrees, minutes and seconds. A converted "12:30:45" becomes "12° 30' 45''". Only the
 * first colon gets the degree sign, and the colon left over gets the minute mark.
 */
package app.coordinate.format

import android.location.Location

class DegreeMinuteSecondFormatter : CoordinateFormatter {
    override fun format(value: Double): String {
        val converted = Location.convert(value, Location.FORMAT_SECONDS)
        // The first colon has to be replaced on its own before the replace-all on the next line,
        // or both separators would become degree signs.
        val withDegreeSign = converted.replaceFirst(":", "° ")
        val withMinuteSign = withDegreeSign.replace(":".toRegex(), "' ")
        return "$withMinuteSign''"
    }
}
