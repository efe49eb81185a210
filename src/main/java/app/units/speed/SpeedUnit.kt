/*
 * One speed unit: its range settings, its conversion from m/s, and its display label.
 */
package app.units.speed

import app.gnss.SpeedRanges

interface SpeedUnit {

    fun getRanges(): SpeedRanges

    fun convert(speed: Float): Float

    fun getLabel(): String
}
