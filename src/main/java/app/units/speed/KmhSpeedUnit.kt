/*
 * Unit for km/h: converts input in m/s to km/h and supplies a fixed 0 to 300 range with its own
 * resource array, font size and tick step.
 */
package app.units.speed

import app.gnss.SpeedRanges
import com.beldetor.gpsdataplus.R

class KmhSpeedUnit : SpeedUnit {

    override fun getRanges(): SpeedRanges =
            SpeedRanges(
                minValue = 0F,
                maxValue = 300F,
                rangesRes = R.array.myKiloMeterRanges,
                fontSize = 10,
                ticksStep = 6
            )

    /**
     * Divides by 1000, then multiplies by 3600, e.g. 10 m/s becomes 36 km/h.
     */
    override fun convert(speed: Float): Float = speed / 1000 * 3600

    override fun getLabel(): String = "km/h"
}
