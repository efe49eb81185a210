/*
 * Starts the main screen under Robolectric and checks that analytics logs a screen event for the
 * tab in view: the sky tab at launch, then the information tab once the pager moves to page 2.
 */
package app.analytics.di

import androidx.viewpager2.widget.ViewPager2
import com.beldetor.gpsdata.TestApp
import com.beldetor.gpsdataplus.R
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FirebaseSinkTest {

    @Test
    fun aTabChangeSendsItsScreenEvent() {
        val activity = TestApp.startMain().get()
        val events = FirebaseAnalytics.getInstance(TestApp.app).loggedEvents
        assertEquals("screen_tab_sky", events.last().name)

        activity.findViewById<ViewPager2>(R.id.viewPager).currentItem = 2
        // The pager change reaches analytics only after the main looper runs, so the check waits
        // for idle.
        TestApp.idle()
        assertEquals("screen_tab_information", events.last().name)
    }
}
