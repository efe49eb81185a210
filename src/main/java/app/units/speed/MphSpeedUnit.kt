/*
 * Unit for miles per hour: scales m/s by 2.2369, e.g. 10 m/s gives about 22.369 mph, with a fixed
 * 0 to 180 range.
 */
package app.units.speed

import app.gnss.SpeedRanges
import com.beldetor.gpsdataplus.R

class MphSpeedUnit : SpeedUnit {

    override fun getRanges(): SpeedRanges = SpeedRanges(
        minValue = 0F,
        maxValue = 180F,
        rangesRes = R.array.myMilesRanges,
        fontSize = 9,
        ticksStep = 4
    )

    override fun convert(speed: Float): Float = speed * 2.2369F

    override fun getLabel(): String = "mph"
}
