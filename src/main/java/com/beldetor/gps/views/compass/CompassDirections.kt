/*
 * Maps the four cardinal angles in degrees to compass letters; any other angle becomes its number.
 */
package com.beldetor.gps.views.compass

fun toCardinalLabel(angle: Int): String = when (angle) {
    0 -> "N"
    90 -> "E"
    180 -> "S"
    270 -> "W"
    else -> angle.toString()
}

fun isCardinalAngle(angle: Int): Boolean = angle == 0 || angle == 90 || angle == 180 || angle == 270
