/*
 * Contract that turns one coordinate value, in degrees, into display text.
 */
package app.coordinate.format

interface CoordinateFormatter {
    fun format(value: Double): String
}
