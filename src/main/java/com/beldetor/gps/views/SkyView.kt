package com.beldetor.gps.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.os.AsyncTask
import android.view.View
import app.gnss.Satellite
import app.theme.getColorFromTheme
import com.beldetor.gps.views.compass.BitmapCallback
import com.beldetor.gps.views.compass.CompassBitmapTask
import com.beldetor.gps.views.compass.isCardinalAngle
import com.beldetor.gps.views.compass.toCardinalLabel
import com.beldetor.gpsdataplus.R
import com.beldetor.other.SignalColorizer
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * Radar view showing the sky dome with all visible satellites.
 *
 * Coordinate system:
 *   - azimuth: 0° = North (top), clockwise
 *   - elevation: 90° = zenith (center), 0° = horizon (outer edge)
 *
 * Rotation: the entire dial is rotated by [setRotationAndRedraw].
 */
class SkyView(
    context: Context,
) : View(context), BitmapCallback {

    // ── Dimensions ────────────────────────────────────────────────────────────

    private var dialSize = 0           // width = height of the square dial
    private var dialRadius = 0         // dialSize / 2

    /**
     * Null until the first onSizeChanged, so no scale labels are drawn before then.
     */
    private var scaleLabels: List<SatelliteMarker>? = null
    private var satellites: List<Satellite> = ArrayList()

    // Reusable Rect for text measurement — avoids allocation per draw call
    private var textBounds = Rect()

    // ── Paints ────────────────────────────────────────────────────────────────

    private var bitmapPaint = Paint()
    private val bitmapMatrix = Matrix()

    private val labelPaint: Paint
    private val highlightLabelPaint: Paint
    private val satelliteLabelPaint: Paint
    private val satelliteFillPaint: Paint

    // Pre-computed geometry values — set once in onSizeChanged, not in onDraw
    private var satelliteRadius = 0f
    private var labelRadius = 0f

    private val textBaselineOffset: Float

    private var rotation = 0f
    private var scaleParallel = false

    private var dialBitmap: Bitmap? = null
    private var loadTask: AsyncTask<String, Void, Bitmap>? = null

    init {
        val textColor = context.getColorFromTheme(R.attr.colorOnBackground)
        val labelFont = Typeface.create("sans-serif-light", Typeface.NORMAL)
        val labelBoldFont = Typeface.create("sans-serif-light", Typeface.BOLD)
        val satelliteFont = Typeface.create("sans-serif", Typeface.ITALIC)

        // Scale label paint — color read from theme
        labelPaint = Paint().apply {
            textAlign = Paint.Align.CENTER
            textSize = resources.getDimension(R.dimen.circle_scale_font)
            typeface = labelFont
            color = textColor
            isAntiAlias = true
            strokeWidth = 0f
            style = Paint.Style.FILL
        }

        // Highlighted label — same as labelPaint but bold
        highlightLabelPaint = Paint(labelPaint).apply {
            typeface = labelBoldFont
        }

        // Satellite PRN label — always black on colorful background
        satelliteLabelPaint = Paint(labelPaint).apply {
            color = Color.BLACK
            typeface = satelliteFont
            textAlign = Paint.Align.LEFT
        }

        // Satellite fill — color set dynamically in onDraw via SignalColorizer
        satelliteFillPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }

        // Labels start upright on screen; setScaleParalelSetting can switch them to follow the
        // dial.
        scaleParallel = true

        // Half the height of "360" shifts each drawText baseline so the label is vertically
        // centred on its anchor point.
        labelPaint.getTextBounds("360", 0, 3, textBounds)
        textBaselineOffset = textBounds.height() / 2f
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Force square — use the smaller of width/height
        val size = min(measuredWidth, measuredHeight)
        // The dial is square, so both dimensions take the smaller side.
        setMeasuredDimension(size, size)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Label width on the dial (e.g. "360" = 3 digits)
        labelPaint.getTextBounds("360", 0, 3, textBounds)
        val textWidth = textBounds.width().toFloat()
        // Gap between the dial edge and the scale labels
        val labelPadding = dpToPx(7f)

        // Dial size = view size minus space for labels on all sides
        dialSize = (min(width, height) - (textWidth + labelPadding) * 2).toInt()
        dialRadius = dialSize / 2
        labelRadius = dialRadius + textWidth / 2 + labelPadding

        // (Re-)generate the compass background bitmap
        cancelLoading()
        // dialSize is zero or negative when the view is no wider than the label margins; then no
        // bitmap is requested.
        if (dialSize > 0) {
            loadTask = CompassBitmapTask(context, this, dialSize, dialRadius).apply {
                @Suppress("DEPRECATION")
                executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
            }
        }

        // Satellite dot size relative to dial radius
        satelliteLabelPaint.textSize = (dialRadius / 7).toFloat()
        satelliteRadius = (dialRadius / 8).toFloat()

        // Pre-center the bitmap so we only translate/rotate in onDraw.
        bitmapMatrix.setTranslate(-dialSize / 2f, -dialSize / 2f)

        scaleLabels = buildScaleLabels(labelRadius)
        super.onSizeChanged(w, h, oldw, oldh)
    }

    // ── Drawing ───────────────────────────────────────────────────────────────

    override fun onDraw(canvas: Canvas) {
        // Center + rotate everything together (compass + satellites)
        canvas.translate((width shr 1).toFloat(), (height shr 1).toFloat())
        canvas.rotate(rotation)

        // 1. Dial background bitmap
        dialBitmap?.let { canvas.drawBitmap(it, bitmapMatrix, bitmapPaint) }

        // 2. Scale labels every 30°
        scaleLabels?.forEach { marker ->
            canvas.save()
            if (scaleParallel) {
                // Keep label upright on screen
                canvas.rotate(-rotation, marker.x, marker.y)
            } else {
                // Orient label along its angle on the dial
                canvas.rotate(marker.angle, marker.x, marker.y)
            }
            canvas.drawText(
                marker.text,
                marker.x,
                marker.y + textBaselineOffset,
                if (marker.isBold) highlightLabelPaint else labelPaint,
            )
            canvas.restore()
        }

        // 3. Satellites
        for (satellite in satellites) {
            val azimuth = satellite.azimuth
            val elevation = satellite.elevation

            // The -90 puts azimuth 0 at the top. Azimuth 90 gives 0 rad, which is +x (right), so
            // angles run clockwise because screen y grows downward.
            val azimuthRad = Math.toRadians((azimuth - 90f).toDouble())
            val cosAzimuth = cos(azimuthRad)
            val sinAzimuth = sin(azimuthRad)

            // Distance from center: 0° elevation = edge, 90° = center
            val distanceFromCenter = dialRadius * (1 - elevation / 90)
            val cx = (distanceFromCenter * cosAzimuth).toFloat()
            val cy = (distanceFromCenter * sinAzimuth).toFloat()

            // Fill colour changes with signal strength and fix status
            val signalStrength = satellite.cn0
            val isUsed = satellite.isUsedInFix
            satelliteFillPaint.color = SignalColorizer.instance.signalColor(isUsed, signalStrength)

            // Draw the satellite dot
            canvas.drawCircle(cx, cy, satelliteRadius, satelliteFillPaint)

            // Draw the PRN number centered on the dot
            val prn = satellite.svid.toString()
            // Subtracting the bounds centre puts the middle of the PRN glyphs on the dot centre,
            // not just the baseline start.
            satelliteLabelPaint.getTextBounds(prn, 0, prn.length, textBounds)
            val vCenter = textBounds.exactCenterY()
            val hCenter = textBounds.exactCenterX()

            canvas.save()
            canvas.rotate(-rotation, cx, cy) // Keep PRN text upright
            canvas.drawText(prn, cx - hCenter, cy - vCenter, satelliteLabelPaint)
            canvas.restore()
        }
    }

    /**
     * The dial background is kept from the finished task, and the view is redrawn with it.
     */
    override fun onBitmapReady(bitmap: Bitmap) {
        dialBitmap = bitmap
        invalidate()
    }

    // ── Public API ────────────────────────────────────────────────────────────

    fun setRotationAndRedraw(rotation: Double) {
        this.rotation = rotation.toFloat()
        invalidate()
    }

    fun setSatellites(satellites: List<Satellite>) {
        this.satellites = satellites
        invalidate()
    }

    fun setScaleParalelSetting(parallel: Boolean) {
        if (scaleParallel != parallel) {
            scaleParallel = parallel
            invalidate()
        }
    }

    // ── Private helpers ───────────────────────────────────────────────────────

private fun buildScaleLabels(labelRadius: Float): List<SatelliteMarker> {
    // This gives 12 labels at 0, 30 … 330 degrees; the -90 matches the satellite mapping, so 90
    // lands at (labelRadius, 0) on the right.
    val angleStep = 30  // every 30°
    val markerCount = 360 / angleStep  // 12 markers

    val markers = ArrayList<SatelliteMarker>(markerCount)
    for (i in 0 until markerCount) {
        val angle = i * angleStep
        val angleRad = Math.toRadians((angle.toFloat() - 90f).toDouble())

        val cosAngle = cos(angleRad)
        val sinAngle = sin(angleRad)

        val label = toCardinalLabel(angle)
        val isBold = isCardinalAngle(angle)

        markers.add(
            SatelliteMarker(
                angle.toFloat(),
                label,
                isBold,
                (cosAngle * labelRadius).toFloat(),
                (labelRadius * sinAngle).toFloat()
            )
        )
    }
    return markers
}

    private fun cancelLoading() {
        // A task that is still pending or already finished is left as it is.
        val task = loadTask ?: return
        if (task.status == AsyncTask.Status.RUNNING) {
            task.cancel(true)
        }
    }

    /**
     * Example: 7 dp at density 2.0 is 14 px.
     */
    private fun dpToPx(dp: Float): Float =
        dp * context.resources.displayMetrics.density
}
