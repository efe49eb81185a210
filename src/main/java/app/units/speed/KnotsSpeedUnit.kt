/*
 * Unit for knots: scales input in m/s by 1.9438 and supplies a fixed 0 to 160 range with its own
 * resource array and tick settings.
 */
package app.units.speed

import app.gnss.SpeedRanges
import com.beldetor.gpsdataplus.R

class KnotsSpeedUnit : SpeedUnit {

    override fun getRanges(): SpeedRanges =
            SpeedRanges(
                minValue = 0F,
                maxValue = 160F,
                rangesRes = R.array.myKnotsRanges,
                fontSize = 8,
                ticksStep = 4
            )

    /**
     * Example: 10 m/s gives about 19.438 kn.
     */
    override fun convert(speed: Float): Float = speed * 1.9438F

    override fun getLabel(): String = "kn"
}
