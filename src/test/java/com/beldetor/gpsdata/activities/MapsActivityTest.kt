/*
 * Follows the show-on-map entry from the address popup on the stats tab into MapsActivity and
 * checks the map it draws. The test builds MapsActivity from the intent the main screen started
 * and waits for the map through getMapAsync. It then reads the map type, camera and single marker,
 * and the Up item closes the screen.
 */
package com.beldetor.gpsdata.activities

import android.view.View
import com.beldetor.gpsdata.TestApp
import com.beldetor.gpsdataplus.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MapsActivityTest {

    @Test
    fun showOnMapFromStatsPopupShowsHybridMapWithMarkerAndUpCloses() {
        val main = TestApp.startMain().get()
        TestApp.selectTab(main, 2)
        // The location is sent before the popup opens, so the map action has a position to show.
        TestApp.sendLocation(TestApp.location(52.2297, 21.0122))
        main.findViewById<View>(R.id.use_address_button).performClick()
        TestApp.clickPopupItem(R.id.geo_show_on_map)

        val intent = shadowOf(main).nextStartedActivity
        assertEquals(MapsActivity::class.java.name, intent.component!!.className)
        val maps = Robolectric.buildActivity(MapsActivity::class.java, intent).setup().get()
        // getMapAsync delivers the map through a callback; the idle below runs it, so map is set
        // before the assertions.
        var map: GoogleMap? = null
        (maps.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        TestApp.idle()

        // The camera and the marker must both sit on the sent coordinates at zoom 14; the 1e-9
        // tolerance allows only rounding error.
        assertEquals(4, map!!.mapType)
        assertEquals(14f, map!!.cameraZoom)
        assertEquals(52.2297, map!!.cameraTarget.latitude, 1e-9)
        assertEquals(21.0122, map!!.cameraTarget.longitude, 1e-9)
        assertEquals(52.2297, map!!.markers.single().position.latitude, 1e-9)
        assertEquals(21.0122, map!!.markers.single().position.longitude, 1e-9)
        shadowOf(maps).clickMenuItem(android.R.id.home)
        assertTrue(maps.isFinishing)
    }
}
