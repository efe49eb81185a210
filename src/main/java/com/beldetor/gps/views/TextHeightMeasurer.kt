package com.beldetor.gps.views

import android.graphics.Paint
import android.graphics.Rect

/**
 * Helper that measures text ascent heights.
 *
 */
class TextHeightMeasurer {

    /**
     * One Rect is shared by all calls, so each measurement overwrites the previous bounds.
     */
    private val bounds = Rect()

    /**
     * Returns the height above the text baseline for [text] painted with [fontPaint].
     */
    fun measureAscent(text: String, fontPaint: Paint): Int {
        fontPaint.getTextBounds(text, 0, text.length, bounds)
        // Example: bounds.top = -14 gives an ascent of 14 px.
        return -bounds.top   // bounds.top is negative, so negate it
    }
}
