/*
 * Checks the prompts around leaving and the paid version. Back at run 3 raises the count to 4 and
 * shows a thanks dialog instead of finishing. showPaidThanks opens a dialog whose buttons go to
 * the given packages. Back at any other run only counts and finishes.
 */
package app.market.prompt

import android.net.Uri
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.market.MarketType
import app.market.prompt.dialog.BoughtAppThanksDialog
import com.beldetor.gpsdata.TestApp
import com.beldetor.gpsdataplus.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PromptControllerTest {

    /**
     * nextStartedActivity removes the intent it returns, so each call gives the page opened by the
     * click just before it.
     */
    private fun nextPage() = shadowOf(TestApp.app).nextStartedActivity.data

    @Test
    fun backAtTheThirdRunShowsBoughtThanksWhoseButtonsOpenStorePages() {
        TestApp.setRunCount(3)
        val activity = TestApp.startMain().get()
        activity.onBackPressed()
        TestApp.idle()

        assertFalse(activity.isFinishing)
        // Back raises the stored count from 3 to 4 before deciding, and that decision keeps the
        // screen open.
        assertEquals(4, PromptController.getRunCount(activity))
        val fragment = activity.supportFragmentManager.findFragmentByTag("thank")
        assertTrue(fragment is BoughtAppThanksDialog)
        val dialog = (fragment as DialogFragment).dialog as AlertDialog
        dialog.findViewById<Button>(R.id.dialog_rate_this_app)!!.performClick()
        // The rate page uses this app's applicationId, and the other-apps search uses the appName
        // publisher string from GpsDataApp.
        assertEquals(Uri.parse("market://details?id=com.beldetor.gpsdataplus"), nextPage())
        dialog.findViewById<Button>(R.id.dialog_show_other_apps)!!.performClick()
        assertEquals(Uri.parse("market://search?q=pub:Beldetor"), nextPage())
        // The negative button is what finally closes the screen.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        TestApp.idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun paidThanksBuyOpensThePaidAppAndRateOpensOurs() {
        TestApp.setRunCount(3)
        val activity = TestApp.startMain().get()
        // The arguments are store, publisher, paid package and own package. It returns true when
        // it shows the dialog, here tagged thank_Free.
        assertTrue(PromptController.showPaidThanks(activity, MarketType.GooglePlay, "Beldetor", "paid.app", "our.app"))
        TestApp.idle()

        val dialog = (activity.supportFragmentManager.findFragmentByTag("thank_Free") as DialogFragment).dialog!!
        dialog.findViewById<Button>(R.id.dialog_buy).performClick()
        assertEquals(Uri.parse("market://details?id=paid.app"), nextPage())
        dialog.findViewById<Button>(R.id.dialog_rate_this_app).performClick()
        assertEquals(Uri.parse("market://details?id=our.app"), nextPage())
    }

    @Test
    fun backAtAnyOtherRunCountsItAndLeavesWithoutPrompt() {
        // With no count planted, back takes it to 1, which is not a prompt run.
        val activity = TestApp.startMain().get()
        activity.onBackPressed()
        TestApp.idle()

        assertTrue(activity.isFinishing)
        assertEquals(1, PromptController.getRunCount(activity))
        assertNull(activity.supportFragmentManager.findFragmentByTag("thank"))
        assertNull(shadowOf(TestApp.app).nextStartedActivity)
    }
}
