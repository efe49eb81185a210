package com.beldetor.other

import android.graphics.Color

object AccuracyColorizer {
    @JvmField val instance = this

    /**
     * Steps of 10 map to hues: 5 gives 0 (red), 25 gives 60, and 40 or more gives 120 (green).
     */
    fun hsvColor(firstColor: Float, transparency: Int, brightness: Float): Int {
        val h: Float
        when {
            firstColor < 10 -> h = 0f
            firstColor < 20 -> h = 30f
            firstColor < 30 -> h = 60f
            firstColor < 40 -> h = 90f
            else -> h = 120f
        }
        return Color.HSVToColor(transparency, floatArrayOf(h, 1f, brightness))
    }

    /**
     * The inactive colour is more transparent (200 of 255) and slightly dimmer.
     */
    fun accuracyColor(isActive: Boolean, vAccuracy: Float): Int {
        return if (isActive) {
            hsvColor(vAccuracy, 255, 0.98f)
        } else {
            hsvColor(vAccuracy, 200, 0.95f)
        }
    }
}
