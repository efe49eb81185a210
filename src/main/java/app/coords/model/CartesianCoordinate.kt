/*
 * Holds X, Y and Z strings that are already formatted; the fields are private and are read through
 * xValue, yValue and zValue.
 */
package app.coords.model

class CartesianCoordinate(
    private val x: String,
    private val y: String,
    private val z: String
) {
    val xValue get() = x
    val yValue get() = y
    val zValue get() = z

    override fun toString() = "X: $x, Y: $y, Z: $z"
}
