/*
 * This test starts the main activity and checks the application class, the toolbar title and the
 * five tab titles in order.
 */
package com.beldetor.gpsdata

import androidx.appcompat.widget.Toolbar
import com.beldetor.gpsdata.app.GpsDataApp
import com.beldetor.gpsdataplus.R
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun startsWithToolbarAndTheFiveTabsInOrder() {
        assertTrue(TestApp.app is GpsDataApp)
        val activity = TestApp.startMain().get()

        assertEquals("GPS Data", activity.findViewById<Toolbar>(R.id.toolbar).title)
        val tabs = activity.findViewById<TabLayout>(R.id.smartTabLayout)
        // The tab indexes other tests use follow this order: 0 SKY, 2 STATS, 3 MAP, 4 OTHER.
        assertEquals(listOf("SKY", "STRENGTH", "STATS", "MAP", "OTHER"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }
}
