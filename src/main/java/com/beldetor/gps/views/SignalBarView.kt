package com.beldetor.gps.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.Typeface
import android.view.View
import androidx.core.content.ContextCompat
import app.gnss.Satellite
import app.theme.getColorFromTheme
import com.beldetor.gpsdataplus.R
import com.beldetor.other.SignalColorizer
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

class SignalBarView(context: Context) : View(context) {

    // ── Dimensions (set once in onSizeChanged) ────────────────────────────────

    private var barWidth = 0
    private var barSpacing = 0
    private var barHeight = 0f
    private var barFontMargin = 0

    // How many bar columns fit horizontally (set in readDimensions)
    private var columns = 1
    // How many rows of satellites we currently have (set in updateLayout)
    private var rows = 1

    private val textMeasurer = TextHeightMeasurer()
    private val barLabelHeight: Int

    private val signalLabelHeight: Int
    private val scaleLabelHeight: Int
    private val barPaint: Paint
    private val scalePaint: Paint
    private val barLabelPaint: Paint
    internal var barFontSignalSize: Float = 0f

    private val signalPaint: Paint

    private var satellites: List<Satellite> = ArrayList()

    init {
        val scaleColor = context.getColorFromTheme(R.attr.scaleColor)
        val onBackground = context.getColorFromTheme(R.attr.colorOnBackground)

        // Paint for signal bars — color set dynamically per satellite
        barPaint = Paint().apply {
            isAntiAlias = true
            strokeWidth = 0f
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, R.color.gray_scale)
        }

        // Paint for the background scale markers and their numeric labels
        scalePaint = Paint().apply {
            isAntiAlias = true
            strokeWidth = resources.getDimensionPixelSize(
                R.dimen.scale_line_width
            ).toFloat()
            style = Paint.Style.FILL
            color = scaleColor
            textAlign = Paint.Align.RIGHT
            textSize = resources.getDimensionPixelSize(
                R.dimen.scale_text_size
            ).toFloat()
        }

        val labelFont = Typeface.create("sans-serif", Typeface.NORMAL)
        val signalFont = Typeface.create("sans-serif", Typeface.ITALIC)

        // Satellite PRN label below the bar
        barLabelPaint = Paint(barPaint).apply {
            textAlign = Paint.Align.CENTER
            textSize = resources.getDimensionPixelSize(
                R.dimen.bar_font_size
            ).toFloat()
            typeface = labelFont
            color = onBackground
        }

        // Signal strength label above the bar — color set dynamically
        barFontSignalSize = resources.getDimensionPixelSize(
            R.dimen.bar_font_signal_size
        ).toFloat()
        signalPaint = Paint(barLabelPaint).apply {
            textSize = barFontSignalSize
            typeface = signalFont
        }

        // Measure text heights once so we don't recalculate in onDraw
        barLabelHeight = textMeasurer.measureAscent("123", barLabelPaint)
        signalLabelHeight = textMeasurer.measureAscent("123", signalPaint)
        scaleLabelHeight = textMeasurer.measureAscent("123", scalePaint)
    }

    // ── Drawing ───────────────────────────────────────────────────────────────

override fun onDraw(canvas: Canvas) {
    // Usable height for the bar chart, reserving space for labels below the bar
    val chartHeight = (barHeight - barLabelHeight - barFontMargin * 2).toInt()

    // Choose the number of scale steps based on available height (2 or 5)
    val units = pickScaleStep(chartHeight)

    // Each row is drawn in its own translated band of barHeight, so all y values below are
    // row-local.
    for (row in 0 until rows) {
        val rowOffsetY = barHeight * row

        canvas.save()
        canvas.translate(0f, rowOffsetY)

        drawScale(canvas, units, chartHeight)

        val satelliteCount = satellites.size
        if (satelliteCount > 0) {
            // Row r shows satellites columns·r up to columns·(r+1), clipped to the list size. With
            // 8 columns, row 1 shows indices 8–15.
            val firstIndex = columns * row
            val lastIndex = columns * (row + 1)

            for (i in firstIndex until min(satelliteCount, lastIndex)) {
                val satellite = satellites[i]
                val prn = satellite.svid.toString()
                val signal = satellite.cn0.toInt().toString()

                val col = i % columns

                // Left/right edges of this bar column
                val left = col * barWidth + (col + 1) * barSpacing
                val right = left + barWidth

                // Top of the filled bar (proportional to signal strength)
                val top = chartHeight - satellite.cn0 * chartHeight / 100f - 1f
                val bottom = chartHeight.toFloat()

                // Baseline of the PRN label under the bar
                val textBottom = barHeight.toInt() - barFontMargin

                // Bar color depends on fix status and signal strength
                val barColor = SignalColorizer.instance.signalColor(
                    satellite.isUsedInFix,
                    satellite.cn0
                )
                // Signal label color derived from signal strength
                val labelColor = SignalColorizer.instance.hsvColor(
                    satellite.cn0,
                    alpha = 255,
                    brightness = 0.8f
                )

                barPaint.color = barColor
                signalPaint.color = labelColor

                canvas.drawRect(
                    left.toFloat(),
                    top,
                    right.toFloat(),
                    bottom,
                    barPaint
                )

                // Draw PRN number below the bar
                val centerX = (barWidth / 2 + left).toFloat()
                canvas.drawText(prn, centerX, textBottom.toFloat(), barLabelPaint)

                // Draw signal value above the bar top
                // If bar is too short to fit the label, use a smaller font
                val labelGap = 5f
                // When the bar plus the gap is shorter than the label and top lies above the full
                // font size, the font size is set to top pixels.
                val needsSmallFont = bottom - top + labelGap < signalLabelHeight &&
                    top < barFontSignalSize

                if (needsSmallFont) {
                    signalPaint.textSize = top
                } else {
                    // signalPaint is shared by all bars, so the full size has to be restored for
                    // every bar that does not shrink.
                    signalPaint.textSize = barFontSignalSize
                }

                canvas.drawText(signal, centerX, top - labelGap, signalPaint)
            }
        }

        canvas.restore()
    }
}

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Columns must be known before updateLayout divides the width among them; the layout
        // resets to one row until setSatellites recomputes it.
        readDimensions()
        updateLayout(newRows = 1)
    }

    // ── Public API ────────────────────────────────────────────────────────────

    fun setSatellites(satellites: List<Satellite>) {
        // How many rows do we need for this many satellites?
        val neededRows = max(
            1,
            ceil(satellites.size.toDouble() / columns.toDouble()).toInt()
        )

        // The layout is updated before the list is stored, so the next draw sees both together.
        if (neededRows != rows) {
            updateLayout(neededRows)
        }

        this.satellites = satellites
        invalidate()
    }

    // ── Private helpers ───────────────────────────────────────────────────────

    private fun readDimensions() {
        barSpacing = resources.getDimensionPixelSize(R.dimen.bar_space_between)
        barFontMargin = resources.getDimensionPixelSize(R.dimen.bar_font_margin)
        val barFixedWidth = resources.getDimensionPixelSize(R.dimen.bar_width)
        // Example: width 400, spacing 4 and bar width 20 give 396 / 24 = 16 columns. At least one
        // column is kept, since updateLayout divides by the count.
        columns = max(1, (width - barSpacing) / (barFixedWidth + barSpacing))
    }

    // Recalculates barWidth and barHeight when orientation changes
    // or when the number of rows changes.
    private fun updateLayout(newRows: Int) {
        rows = newRows
        // The leftover width is spread over the bars: (400 - 17·4) / 16 = 20.
        barWidth = (width - (columns + 1) * barSpacing) / columns
        barHeight = height.toFloat() / rows

        // Don't let rows get shorter than their labels need
        val minHeight = barLabelHeight + barFontMargin * 2 + signalLabelHeight
        // Example: height 300 and minHeight 80 give 3 rows of 100 px; satellites past rows ×
        // columns are then not drawn.
        if (barHeight < minHeight) {
            barHeight = minHeight.toFloat()
            rows = (height / barHeight).toInt()
            barHeight = height.toFloat() / rows
        }

        // The gradient is built but not used
        LinearGradient(
            0f, 0f, 0f, barHeight,
            ContextCompat.getColor(context, R.color.black_105_opacity_0),
            ContextCompat.getColor(context, R.color.black_105_opacity_7),
            Shader.TileMode.CLAMP
        )
    }

    // Choose how many scale units per step based on available height.
    // Adapts: fewer steps when space is tight, more when there is room.
    private fun pickScaleStep(chartHeight: Int): Int {
        return if (chartHeight < scaleLabelHeight * 5) 2 else 5
    }

    // Draws the scale lines and their numeric labels.
    // Alpha grows from 0 at the top line toward 200 at the lowest; the baseline is opaque.
    private fun drawScale(canvas: Canvas, units: Int, chartHeight: Int) {
        // Integer percent per step: 5 steps give 20, 2 steps give 50. The top line is labelled 100
        // and the baseline carries no label.
        val gap = chartHeight / units.toFloat()
        val unit = 100 / units           // percent per step
        val alphaStep = 200f / units

        for (i in 0 until units) {
            val y = gap * i
            // scalePaint also draws the label, so the label fades with its line: with 5 steps the
            // alphas are 0, 40, 80, 120 and 160.
            scalePaint.alpha = (alphaStep * i).toInt()

            // Horizontal tick line across full width
            canvas.drawRect(0f, y, width.toFloat(), y + 1f, scalePaint)

            // Numeric label at the right edge
            val scaleValue = (units - i) * unit
            // Right-aligned, 2 px inside the right edge and 2 px above its line.
            canvas.drawText(
                scaleValue.toString(),
                width.toFloat() - 2f,
                y - 2f,
                scalePaint
            )
        }

        // Baseline (fully opaque)
        scalePaint.alpha = 255
        val baseY = gap * units
        canvas.drawRect(0f, baseY, width.toFloat(), baseY + 1f, scalePaint)
    }
}
