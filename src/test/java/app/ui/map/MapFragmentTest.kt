/*
 * These tests cover the MAP tab. openMapTab finds the MapFragment in the nested fragment managers
 * and keeps it in mapFragment for later use. It then obtains the GoogleMap through the inner
 * SupportMapFragment. The tests check that the camera and single marker follow fixes and that the
 * map type popup sets the map type. They also check the pure mapping between list positions and
 * map type values in both directions.
 */
package app.ui.map

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.beldetor.gpsdata.TestApp
import com.beldetor.gpsdataplus.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MapFragmentTest {

    @Test
    fun mapTabCentresOnTheFixAndFollowsTheNext() {
        val map = openMapTab()
        TestApp.sendLocation(TestApp.location(48.8566, 2.3522))
        // The first fix sets zoom 14 and puts both the camera target and the only marker on it.
        assertEquals(14f, map.cameraZoom)
        assertEquals(48.8566, map.cameraTarget.latitude, 1e-9)
        assertEquals(2.3522, map.markers.single().position.longitude, 1e-9)

        // The program asks for at most one fix a second.
        TestApp.later(1)
        TestApp.sendLocation(TestApp.location(48.86, 2.36))
        // The second fix moves the camera and the marker; no second marker is added.
        assertEquals(48.86, map.cameraTarget.latitude, 1e-9)
        assertEquals(2.36, map.cameraTarget.longitude, 1e-9)
        assertEquals(48.86, map.markers.single().position.latitude, 1e-9)
    }

    @Test
    fun pickingAMapTypeChangesTheMapType() {
        val map = openMapTab()
        mapFragment!!.requireView().findViewById<View>(R.id.map_type_button).performClick()
        // List position 2 gives the satellite type.
        TestApp.popupList().performItemClick(null, 2, 0)
        assertEquals(MapType.MAP_TYPE_SATELLITE.value, map.mapType)
    }

    @Test
    fun listPositionsAndMapTypesMapBothWays() {
        val types = mutableListOf<Int>()
        val listener = MapTypeClickListener { types.add(it) }
        (0..3).forEach { listener.onItemClick(null, null, it, 0) }
        // Positions 0 to 3 give type values 1, 4, 2 and 3, and toIndex turns each value back into
        // its position.
        assertEquals(listOf(1, 4, 2, 3), types)
        assertEquals(listOf(0, 1, 2, 3), types.map(MapTypeIndexer::toIndex))
    }

    private var mapFragment: MapFragment? = null

    private fun openMapTab(): GoogleMap {
        val main = TestApp.startMain().get()
        TestApp.selectTab(main, 3)
        mapFragment = find(main.supportFragmentManager)
        var map: GoogleMap? = null
        (mapFragment!!.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        TestApp.idle()
        return map!!
    }

    /**
     * A depth-first search through each fragment and its child manager returns the first
     * MapFragment found.
     */
    private fun find(fm: FragmentManager): MapFragment? =
        fm.fragments.firstNotNullOfOrNull { f: Fragment -> f as? MapFragment ?: find(f.childFragmentManager) }
}
