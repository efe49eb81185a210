/*
 * Shows a bearing as its integer value followed by a degree sign.
 */
package app.units.angle

class DegreeAngleFormatter : AngleFormatter {

    override fun format(angle: Int): String = "${angle}°"

}
