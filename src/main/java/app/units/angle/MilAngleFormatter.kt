package app.units.angle

class MilAngleFormatter : AngleFormatter {

    /**
     * There are 6400 mils in a circle and the product is truncated toward zero: 90 gives "1600".
     */
    override fun format(angle: Int): String = (angle * 6400 / 360.0).toInt().toString()

}
