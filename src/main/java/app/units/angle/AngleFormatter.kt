/*
 * Turns an integer bearing into display text for one angle unit.
 */
package app.units.angle

interface AngleFormatter {
    fun format(angle: Int): String
}
