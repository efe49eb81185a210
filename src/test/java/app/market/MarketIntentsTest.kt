/*
 * Checks MarketIntents for stores other than Google Play. Samsung opens its own product-page
 * scheme, while Other starts no activity and reports that buying and showing other apps are
 * unavailable.
 */
package app.market

import android.net.Uri
import com.beldetor.gpsdata.TestApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MarketIntentsTest {

    @Test
    fun samsungOpensItsProductPageAndOtherStoresNothing() {
        MarketIntents.openAppPageOnStore(TestApp.app, "a.b", MarketType.SamsungApps)
        assertEquals(Uri.parse("samsungapps://ProductDetail/a.b"), shadowOf(TestApp.app).nextStartedActivity.data)

        MarketIntents.openAppPageOnStore(TestApp.app, "a.b", MarketType.Other)
        MarketIntents.openDeveloperPageOnStore(TestApp.app, "dev", MarketType.Other)
        // Neither call for Other started anything, so the started-activity queue is empty.
        assertNull(shadowOf(TestApp.app).nextStartedActivity)
        assertFalse(MarketIntents.canBuyOnStore(TestApp.app, MarketType.Other))
        assertFalse(MarketIntents.canShowOtherApps(TestApp.app, MarketType.Other))
    }
}
