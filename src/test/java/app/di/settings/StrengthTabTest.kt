/*
 * Feeds three satellites to the strength tab of the main screen and reads the list rows as text.
 * It then narrows them with the fix and type spinners until none match, and checks that the list
 * gives way to the empty message.
 */
package app.di.settings

import android.app.Activity
import android.location.GnssStatus
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.beldetor.gpsdata.TestApp
import com.beldetor.gpsdata.TestApp.Sat
import com.beldetor.gpsdataplus.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StrengthTabTest {

    private fun pick(activity: Activity, spinner: Int, position: Int) {
        activity.findViewById<Spinner>(spinner).setSelection(position)
        TestApp.idle()
    }

    @Test
    fun strengthTabListsFiltersAndShowsTheEmptyMessage() {
        val activity = TestApp.startMain().get()
        TestApp.selectTab(activity, 1)
        // Each Sat gives constellation, svid, signal, a fourth value that the rows do not show,
        // azimuth and use in the fix. Only GPS 5 is used.
        TestApp.sendSatellites(
            Sat(GnssStatus.CONSTELLATION_GPS, 5, 45f, 30f, 90f, true),
            Sat(GnssStatus.CONSTELLATION_SBAS, 131, 30f, 20f, 200f, false),
            Sat(GnssStatus.CONSTELLATION_GALILEO, 12, 15f, 60f, 180f, false)
        )
        val list = activity.findViewById<RecyclerView>(R.id.list)
        // Reads only the rows attached to the RecyclerView, joining name, type, signal and azimuth
        // with spaces.
        fun rows() = (0 until list.childCount).map { list.getChildAt(it) }.map { row ->
            listOf(R.id.row_name, R.id.row_type_name, R.id.row_signal, R.id.row_azimuth_value)
                .joinToString(" ") { row.findViewById<TextView>(it).text }
        }
        // The SBAS row's type has a second line naming its SBAS system.
        assertEquals(listOf("5 GPS 45 90°", "131 SBAS\nWAAS 30 200°", "12 Galileo 15 180°"), rows())

        pick(activity, R.id.fixSpinner, 2) // No fix
        // No fix drops GPS 5, the only satellite in use.
        assertEquals(listOf("131 SBAS\nWAAS 30 200°", "12 Galileo 15 180°"), rows())
        pick(activity, R.id.typeSpinner, 6) // Galileo
        assertEquals(listOf("12 Galileo 15 180°"), rows())

        // No satellite left is BeiDou, so the list hides and the message names the constellation
        // that was picked.
        pick(activity, R.id.typeSpinner, 5) // BeiDou: none visible
        val empty = activity.findViewById<TextView>(R.id.emptyView)
        assertEquals(View.GONE, list.visibility)
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals("No visible BeiDou satellites", empty.text.toString())
    }
}
