/*
 * Renders a whole-number distance as text with a unit suffix, as both formatters in this package
 * do.
 */
package app.units.distance

interface DistanceFormatter {
    fun format(distance: Long): String
}
