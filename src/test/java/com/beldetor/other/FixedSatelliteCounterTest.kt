/*
 * Checks the numberOfFixedSatellites extension on a list of legacy GpsSatellite objects built from
 * a GnssStatus. GpsStatus.create turns that status into the legacy satellite list.
 */
package com.beldetor.other

import android.location.GnssStatus
import android.location.GpsSatellite
import android.location.GpsStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from

@Suppress("DEPRECATION")
@RunWith(RobolectricTestRunner::class)
class FixedSatelliteCounterTest {

    /** The legacy satellites the platform derives from a GNSS status, one per used flag. */
    private fun gpsSatellites(vararg used: Boolean): List<GpsSatellite> {
        // Adds one GPS satellite per flag with PRNs counting from 1; only the used-in-fix argument
        // varies.
        val builder = GnssStatus.Builder()
        used.forEachIndexed { i, u ->
            builder.addSatellite(GnssStatus.CONSTELLATION_GPS, i + 1, 30f, 45f, 90f, true, true, u, false, 0f, false, 0f)
        }
        // create is reached through reflection and turns the GNSS status into legacy satellites.
        val status = ReflectionHelpers.callStaticMethod<GpsStatus>(GpsStatus::class.java, "create",
            from(GnssStatus::class.java, builder.build()), from(Int::class.javaPrimitiveType, 0))
        return status.satellites.toList()
    }

    @Test
    fun countsOnlySatellitesUsedInFix() {
        // Two of the four flags are true, so the count is 2.
        assertEquals(2, gpsSatellites(true, false, true, false).numberOfFixedSatellites())
    }
}
