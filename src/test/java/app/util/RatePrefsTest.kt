/*
 * This test checks when RatePrefs asks the user to rate, driven by the run count that TestApp
 * stores.
 */
package app.util

import com.beldetor.gpsdata.TestApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RatePrefsTest {

    /**
     * lazy defers creation until the Robolectric application exists for the test.
     */
    private val prefs by lazy { RatePrefs(TestApp.app) }

    private fun askAtRun(run: Int): Boolean {
        TestApp.setRunCount(run)
        return prefs.shouldAskToRate(TestApp.app)
    }

    @Test
    fun asksFromTheFourthRunThenAfterThreeMoreUntilRated() {
        // Runs 3 to 7 give asks at runs 4 and 7 only, three runs apart.
        assertEquals(listOf(false, true, false, false, true), (3..7).map { askAtRun(it) })
        prefs.markAlreadyRated()
        // Once marked as rated, even run 20 gives no ask.
        assertEquals(false, askAtRun(20))
    }
}
