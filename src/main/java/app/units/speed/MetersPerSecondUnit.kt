/*
 * Unit for meters per second: convert returns its input unchanged, which shows the other units
 * expect speed in m/s; the range spans 0 to 80.
 */
package app.units.speed

import app.gnss.SpeedRanges
import com.beldetor.gpsdataplus.R

class MetersPerSecondUnit : SpeedUnit {

    override fun getRanges(): SpeedRanges =
        SpeedRanges(
            minValue = 0F,
            maxValue = 80F,
            rangesRes = R.array.myMetersRanges,
            fontSize = 8,
            ticksStep = 10
        )

    override fun convert(speed: Float): Float = speed

    override fun getLabel(): String = "m/s"
}
