/*
 * Checks the order in which AddressLookup consults two geocoders: the platform Geocoder first,
 * then the online MyGeocoder only when the platform answers null. Robolectric shadows replace
 * both, with answers held in companion fields that reset() restores before each test.
 * instrumentedPackages lets the shadow reach MyGeocoder. lookup turns the result into "lat lon"
 * text or the error's class, so each assertion compares a single value.
 */
package com.beldetor.gpsdata.tasks

import android.location.Address
import android.location.Geocoder
import com.beldetor.gpsdata.TestApp
import com.beldetor.other.MyGeocoder
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.Locale

fun address(lat: Double, lon: Double) = Address(Locale.US).apply { latitude = lat; longitude = lon }

/** The platform geocoder (Robolectric's own shadow leaves the named lookup unshadowed): answers [answer]. */
@Implements(Geocoder::class)
class PlatformGeocoder {
    companion object {
        /**
         * Kept in the companion so a test can set it before AddressLookup creates its own
         * Geocoder.
         */
        var answer: List<Address>? = null
        @JvmStatic @Implementation fun isPresent() = true
    }
    @Implementation fun getFromLocationName(name: String, max: Int): List<Address>? = answer
}

/** The online geocoding service: answers [answer] or throws [error], and counts the queries. */
@Implements(MyGeocoder::class)
class OnlineGeocoder {
    companion object {
        var answer: List<Address>? = null
        var error: Exception? = null
        var queries = 0
    }
    @Implementation fun getFromLocationName(name: String, max: Int): List<Address>? {
        // Counted before the error is thrown, so failed queries are counted too.
        queries++
        error?.let { throw it }
        return answer
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlatformGeocoder::class, OnlineGeocoder::class], instrumentedPackages = ["com.beldetor.other"])
class AddressLookupTest {

    /**
     * Errors are mapped to their class instead of making blockingGet throw, so one assertEquals
     * covers both outcomes.
     */
    private fun lookup(): Any = AddressLookup(TestApp.app).geocodeAddressToLatLng("Poland Warsaw Main 5")
        .map<Any> { "${it.latitude} ${it.longitude}" }.onErrorReturn { it.javaClass }.blockingGet()

    @Before
    fun reset() {
        PlatformGeocoder.answer = null
        OnlineGeocoder.answer = listOf(address(1.0, 2.0))
        OnlineGeocoder.error = null
        OnlineGeocoder.queries = 0
    }

    @Test
    fun platformAnswerIsUsedAndOnlineServiceNotAsked() {
        PlatformGeocoder.answer = listOf(address(52.2, 21.0), address(50.0, 19.9))
        // Only the first of the two platform results is used.
        assertEquals("52.2 21.0", lookup())
        PlatformGeocoder.answer = emptyList()
        // An empty platform list means not found, with no fallback to the online service, as the
        // zero count below shows.
        assertEquals(AddressNotFoundException::class.java, lookup())
        assertEquals(0, OnlineGeocoder.queries)
    }

    @Test
    fun onlineServiceAskedOnlyWhenPlatformGivesNull() {
        // Three online queries: a hit, a null answer reported as not found, and a limit error
        // passed through unchanged.
        assertEquals("1.0 2.0", lookup())
        OnlineGeocoder.answer = null
        assertEquals(AddressNotFoundException::class.java, lookup())
        OnlineGeocoder.error = MyGeocoder.LimitExceededException()
        assertEquals(MyGeocoder.LimitExceededException::class.java, lookup())
        assertEquals(3, OnlineGeocoder.queries)
    }
}
