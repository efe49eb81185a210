/*
 * Converts meters to feet and truncates, e.g. 100 becomes 328.08, which prints as "328ft".
 */
package app.units.distance

class FeetDistanceFormatter : DistanceFormatter {

    override fun format(distance: Long): String = "${(distance * 3.280839895).toInt()}ft"
}
