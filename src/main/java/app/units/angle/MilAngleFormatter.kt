package app.units.angle

class MilAngleFormatter : AngleFormatter {

    /**
     * The product is truncated toward zero: 90 gives 1599.3, shown as "1599".
     */
    override fun format(angle: Int): String = (angle * 17.77).toInt().toString()

}
