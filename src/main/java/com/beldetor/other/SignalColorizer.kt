/*
 * Maps satellite signal strength to a colour: the hue steps from red to green in bands of 10, and
 * satellites used in the fix get full opacity.
 */
package com.beldetor.other

import android.graphics.Color

object SignalColorizer {
    @JvmField val instance = this

    fun hsvColor(signalStrength: Float, alpha: Int, brightness: Float): Int {
        val h: Float
        // Example: 25 gives hue 60 (yellow); anything below 10, negatives included, is red; 40 and
        // above is green.
        when {
            signalStrength < 10 -> h = 0f
            signalStrength < 20 -> h = 30f
            signalStrength < 30 -> h = 60f
            signalStrength < 40 -> h = 90f
            else -> h = 120f
        }
        return Color.HSVToColor(alpha, floatArrayOf(h, 1f, brightness))
    }

    fun signalColor(usedInFix: Boolean, signalStrength: Float): Int {
        return if (usedInFix) {
            hsvColor(signalStrength, 255, 0.98f)
        } else {
            // Satellites not in the fix are drawn partly transparent (alpha 200) and slightly
            // dimmer.
            hsvColor(signalStrength, 200, 0.95f)
        }
    }
}
