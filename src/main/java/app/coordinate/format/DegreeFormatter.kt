/*
 * Shows decimal degrees using Location.convert, so 12.5 becomes "12.5°".
 */
package app.coordinate.format

import android.location.Location

class DegreeFormatter : CoordinateFormatter {
    override fun format(value: Double): String {
        return "${Location.convert(value, Location.FORMAT_DEGREES)}°"
    }
}
