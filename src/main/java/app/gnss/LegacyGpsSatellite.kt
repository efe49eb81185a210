/*
 * Adapts a deprecated GpsSatellite to the Satellite interface by forwarding each read to the
 * wrapped object, so values follow that object rather than being copied.
 */
package app.gnss

import android.location.GpsSatellite
import app.satellites.getSatelliteConstellation

@Suppress("DEPRECATION")
internal class LegacyGpsSatellite(private val satellite: GpsSatellite) : Satellite {

    override val cn0: Float
        get() = satellite.snr

    override val svid: Int
        get() = satellite.prn

    override val isUsedInFix: Boolean
        get() = satellite.usedInFix()

    /**
     * No SBAS provider is ever reported for this source.
     */
    override val sbasType: SbasType?
        get() = null

    override val constellation : GnssConstellation
        get() = getSatelliteConstellation(satellite)

    override val azimuth: Float
        get() = satellite.azimuth

    override val elevation: Float
        get() = satellite.elevation
}
