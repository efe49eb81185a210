/*
 * Immutable record of one dial label: its angle, text, boldness and x/y position.
 */
package com.beldetor.gps.views

class SatelliteMarker(
    val angle: Float,
    val text: String,
    val isBold: Boolean,
    val x: Float,
    val y: Float
)
