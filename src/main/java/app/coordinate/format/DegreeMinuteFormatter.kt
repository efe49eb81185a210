/*
 * Gives degrees and decimal minutes. Location.convert returns text such as "12:30", and the single
 * colon becomes a degree sign, so the result is "12° 30'".
 */
package app.coordinate.format

import android.location.Location

class DegreeMinuteFormatter : CoordinateFormatter {
    override fun format(value: Double): String {
        val converted = Location.convert(value, Location.FORMAT_MINUTES)
        val withDegreeSign = converted.replace(":".toRegex(), "° ")
        return withDegreeSign + "'"
    }
}
