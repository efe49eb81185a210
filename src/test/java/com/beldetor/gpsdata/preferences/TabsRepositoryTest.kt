/*
 * Checks how TabsRepository reads the tab order stored as JSON under "tabs_order" in the default
 * shared preferences. loadStored writes the raw text there and reads it back through a repository
 * built on a default Moshi instance.
 */
package com.beldetor.gpsdata.preferences

import androidx.core.content.edit
import androidx.preference.PreferenceManager
import com.beldetor.gpsdata.TestApp
import com.beldetor.gpsdata.preferences.tabs.TabsRepository
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TabsRepositoryTest {

    private val repository = TabsRepository(Moshi.Builder().build())

    private fun loadStored(json: String): List<Int> {
        PreferenceManager.getDefaultSharedPreferences(TestApp.app).edit { putString("tabs_order", json) }
        return repository.loadOrder(TestApp.app)
    }

    @Test
    fun storedOrderIsReadBack() {
        // With nothing stored, the default order 0 to 4 comes back.
        assertEquals(listOf(0, 1, 2, 3, 4), repository.loadOrder(TestApp.app))
        assertEquals(listOf(4, 3, 2, 1, 0), loadStored("[4,3,2,1,0]"))
    }

    @Test
    fun shortOrUnreadableOrderFallsBackToTheDefault() {
        // A list of the wrong length, text that is not JSON, and JSON null each give the default
        // order.
        assertEquals(listOf(0, 1, 2, 3, 4), loadStored("[1,0]"))
        assertEquals(listOf(0, 1, 2, 3, 4), loadStored("not json"))
        assertEquals(listOf(0, 1, 2, 3, 4), loadStored("null"))
    }
}
