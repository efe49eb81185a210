package app.units.speed

import app.gnss.SatelliteCounts

/**
 * Speeds come in as meters per second. Each unit converts them and supplies its own gauge range
 * and label.
 */
interface SpeedUnit {

    fun getRanges(): SatelliteCounts

    fun convert(speed: Float): Float

    fun getLabel(): String
}
