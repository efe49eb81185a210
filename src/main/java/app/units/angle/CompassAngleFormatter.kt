/*
 * Shows a bearing as one of eight compass point names.
 */
package app.units.angle

import app.coordinates.bearingToCompass

class CompassAngleFormatter : AngleFormatter {
    override fun format(angle: Int): String = bearingToCompass(angle)
}
