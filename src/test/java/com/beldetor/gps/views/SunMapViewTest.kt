/*
 * These tests cover the sun map on the Stats tab. After a fix the view is drawn into a bitmap
 * canvas, and the Robolectric shadow canvas shows where the position marker and the day-night line
 * were painted. The second test checks that an exact zero height gives a zero-sized map.
 */
package com.beldetor.gps.views

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View.MeasureSpec
import app.core.astro.SolarPosition
import app.satellites.openStats
import app.time.JulianClock
import com.beldetor.gpsdata.TestApp
import com.beldetor.gpsdataplus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin

@RunWith(RobolectricTestRunner::class)
class SunMapViewTest {

    @Test
    fun drawsTheMarkerAtTheFixAndTheDayNightLine() {
        val map = openStats().requireView().findViewById<SunMapView>(R.id.sunmap_view)
        TestApp.sendLocation(TestApp.location(52.2297, 21.0122))
        // The canvas is backed by a bitmap of the view's laid-out size.
        val canvas = Canvas(Bitmap.createBitmap(map.width, map.height, Bitmap.Config.ARGB_8888))
        map.draw(canvas)
        val halfW = map.width / 2f
        val halfH = map.height / 2f

        val marker = shadowOf(canvas).getDrawnCircle(1)
        // The map is equirectangular: x = halfW + lon / 180 × halfW and y = halfH - lat / 90 ×
        // halfH, so 52.2297° N lies above the centre.
        assertEquals(halfW + 21.0122f / 180 * halfW, marker.centerX, 0.01f)
        assertEquals(halfH - 52.2297f / 90 * halfH, marker.centerY, 0.01f)

        // The shadow path, painted into the map: edge points, then the curve, then edge points.
        val points = Regex("""Point\(([-\d.]+),([-\d.]+),LINE_TO\)""").findAll(shadowOf(canvas).description)
            .map { it.groupValues[1].toDouble() to it.groupValues[2].toDouble() }.toList()
        // The curve must have many points, not just the edge points around it.
        assertTrue(points.size > 120)
        val sun = SolarPosition(JulianClock().julianDate).sunLatLon
        // The first three and last two points are edges, so they are skipped. Each remaining point
        // is turned back into latitude and longitude, and its great-circle angle to the subsolar
        // point, given in radians, must be 90° within 0.5°, which places it on the day-night line.
        points.subList(3, points.size - 2).forEach { (x, y) ->
            val lat = Math.toRadians((halfH - y) / halfH * 90)
            val lon = Math.toRadians((x - halfW) / halfW * 180)
            val angle = acos(sin(lat) * sin(sun[0]) + cos(lat) * cos(sun[0]) * cos(lon - sun[1]))
            assertEquals(90.0, Math.toDegrees(angle), 0.5)
        }
    }

    @Test
    fun measuredWithAnExactZeroHeightTheMapShrinksToFit() {
        val map = openStats().requireView().findViewById<SunMapView>(R.id.sunmap_view)
        // With the height fixed at 0 and the width allowed up to 400, the view measures itself as
        // 0 by 0.
        map.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY))
        assertEquals(0 to 0, map.measuredWidth to map.measuredHeight)
    }
}
