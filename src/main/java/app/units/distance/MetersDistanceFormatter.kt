/*
 * Prints the distance unchanged with an "m" suffix, e.g. 250 becomes "250m".
 */
package app.units.distance

class MetersDistanceFormatter : DistanceFormatter {

    override fun format(distance: Long): String = "${distance}m"
}
