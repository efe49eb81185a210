/*
 * A horizontal bar whose filled length and color follow a signal strength from 0 to 100. A thin
 * gray line runs along the bottom edge. setStrength stores the value and schedules a redraw.
 */
package com.beldetor.gps.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.beldetor.other.SignalColorizer

class SignalView(context: Context, attrs: AttributeSet) : View(context, attrs) {

    /**
     * The bar shows 45 until setStrength is first called.
     */
    private var strength = 45f
    private val strengthPaint: Paint
    private val bottomPaint: Paint

    init {
        strengthPaint = Paint()
        strengthPaint.style = Paint.Style.FILL

        bottomPaint = Paint()
        bottomPaint.style = Paint.Style.FILL
        bottomPaint.color = Color.parseColor("#44cccccc")
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (isInEditMode) {
            super.onSizeChanged(w, h, oldw, oldh)
            return
        }
        super.onSizeChanged(w, h, oldw, oldh)
    }

    override fun onDraw(canvas: Canvas) {
        // Skip all drawing in edit mode.
        if (isInEditMode) return

        // One percent of the width. For example, with width 300 and strength 45, the bar ends at 3
        // * 45 + 1 = 136 px, and the +1 keeps a 1-px bar visible at zero.
        val stepPixels = width / 100f
        // The color is always chosen as if the satellite were used in the fix.
        strengthPaint.color = SignalColorizer.instance.signalColor(true, strength)
        canvas.drawRect(0f, 0f, stepPixels * strength + 1, height.toFloat(), strengthPaint)
        // A translucent 1-px line along the bottom edge, drawn across the full width.
        canvas.drawRect(0f, (height - 1).toFloat(), width.toFloat(), height.toFloat(), bottomPaint)
    }

    /**
     * Sets strength of GPS signal
     * @param strength from 0 to 100
     */
    fun setStrength(strength: Float) {
        // Equal values skip the redraw, and postInvalidate lets this call come from any thread.
        if (this.strength != strength) {
            this.strength = strength
            postInvalidate()
        }
    }
}
