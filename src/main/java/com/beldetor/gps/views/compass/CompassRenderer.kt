/*
 * Draws a fixed compass face into a square bitmap: three nested filled discs, twelve dashed spokes
 * and a pair of needles in each of two colors. Colors and the dashed line paint are read from the
 * theme and resources once, at construction, so a renderer keeps the theme of the context it was
 * built with. createCompassBitmap moves the canvas origin to the bitmap centre, so every shape is
 * built around (0,0). The needle paths are drawn again after a 180 degree rotation for the south
 * side. ringPaint is shared mutable state that is recolored on every call.
 */
package com.beldetor.gps.views.compass

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.core.content.ContextCompat
import app.theme.getColorFromTheme
import com.beldetor.gpsdataplus.R
import kotlin.math.cos
import kotlin.math.sin

class CompassRenderer(private val context: Context) {

    /**
     * Colors for the middle and inner discs; the outer disc uses the theme background color read
     * in init.
     */
    private val backgroundColor2: Int = context.getColorFromTheme(R.attr.skyCircleBackgroundColor2)
    private val backgroundColor3: Int = context.getColorFromTheme(R.attr.skyCircleBackgroundColor3)
    private val dividersColor: Int = context.getColorFromTheme(R.attr.skyCircleDividersColor)
    private val southColor: Int = ContextCompat.getColor(context, R.color.south_red)
    private val northColor: Int = ContextCompat.getColor(context, R.color.north_blue)
    private val fillPaint: Paint
    private val ringPaint: Paint
    private val linePaint: Paint

    init {
        val backgroundColor = context.getColorFromTheme(R.attr.skyCircleBackgroundColor)
        fillPaint = Paint().apply {
            isAntiAlias = true
            strokeWidth = 0f
            style = Paint.Style.FILL
            color = backgroundColor
        }
        // Copies fillPaint's settings; createCompassBitmap sets its color before each disc, so the
        // color set here is not the one drawn.
        ringPaint = Paint(fillPaint).apply {
            style = Paint.Style.FILL
            isAntiAlias = true
            color = backgroundColor
        }
        val lineSpace = context.resources.getDimension(R.dimen.circle_lines_space)
        val lineWidth = context.resources.getDimension(R.dimen.circle_lines_width)
        linePaint = Paint(fillPaint).apply {
            style = Paint.Style.STROKE
            strokeWidth = lineWidth
            isAntiAlias = true
            color = dividersColor
            // Dashes are 1.5 times the gap, e.g. a 4px space gives 6px dashes and 4px gaps;
            // LIGHTEN keeps the lighter of line and disc per channel, so spokes show only where
            // they are lighter than the discs beneath.
            pathEffect = DashPathEffect(floatArrayOf(1.5f * lineSpace, lineSpace), 0f)
            xfermode = PorterDuffXfermode(PorterDuff.Mode.LIGHTEN)
        }
    }

    // Small triangle whose tip sits on the circle's edge
    private fun createLongNeedle(length: Float): Path {
        // With length 100 the tip is at y=100 and the base at y=96, 8 wide, a thin sliver at the
        // rim.
        val r1 = length
        val r2 = length * 0.04f
        return Path().apply {
            fillType = Path.FillType.EVEN_ODD
            moveTo(0f, r1)
            lineTo(r2, r1 - r2)
            lineTo(-r2, r1 - r2)
            lineTo(0f, r1)
            close()
        }
    }

    // Triangle pointing outward from the circle's centre
    private fun createShortNeedle(length: Float): Path {
        // With length 100 the tip is at y=18 and the base lies on the centre line, 13 wide.
        val r1 = length * 0.18f
        val r2 = length * 0.065f
        return Path().apply {
            fillType = Path.FillType.EVEN_ODD
            moveTo(0f, r1)
            lineTo(r2, 0f)
            lineTo(-r2, 0f)
            lineTo(0f, r1)
            close()
        }
    }

    fun createCompassBitmap(size: Int, radius: Int): Bitmap {
        // DENSITY_NONE keeps the bitmap from being scaled for screen density when it is drawn.
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).also {
            it.density = Bitmap.DENSITY_NONE
        }
        val cx = size / 2f
        val cy = size / 2f
        Canvas(bitmap).apply {
            // Size 200 puts (0,0) at pixel (100,100); any radius above size/2 is cut off at the
            // bitmap edges.
            translate(cx, cy)
            drawCircle(0f, 0f, radius.toFloat(), fillPaint)
            // Order matters: each smaller disc is painted over the centre of the one before it.
            ringPaint.color = backgroundColor2
            drawCircle(0f, 0f, radius * 0.66f, ringPaint)
            ringPaint.color = backgroundColor3
            drawCircle(0f, 0f, radius * 0.33f, ringPaint)

            // Dashed divider lines every 30 degrees
            for (i in 0 until 12) {
                // The -90 degree offset starts the first spoke at (0, -radius), straight up; i=3
                // gives 0 degrees, pointing right.
                val rad = Math.toRadians((i * 30f - 90).toDouble())
                val x = (radius * cos(rad)).toFloat()
                val y = (radius * sin(rad)).toFloat()
                drawLine(0f, 0f, x, y, linePaint)
            }

            val longNeedle = createLongNeedle(radius.toFloat())
            val shortNeedle = createShortNeedle(radius.toFloat())
            val colorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = northColor
                style = Paint.Style.FILL_AND_STROKE
                isAntiAlias = true
            }

            drawPath(longNeedle, colorPaint)
            drawPath(shortNeedle, colorPaint)
            // Turns the canvas so the same needle paths land on the opposite side of the centre,
            // drawn in the south color.
            rotate(180f)
            colorPaint.color = southColor
            drawPath(longNeedle, colorPaint)
            drawPath(shortNeedle, colorPaint)
        }
        return bitmap
    }
}
