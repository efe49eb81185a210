package app.gnss

import android.location.GpsSatellite
import app.satellites.getSatelliteConstellation

/**
 * Reads every value live from the wrapped GpsSatellite on each access, unlike GnssStatusSatellite.
 */
@Suppress("DEPRECATION")
internal class LegacyGpsSatellite(private val status: GpsSatellite) : Satellite {

    /**
     * The legacy API reports snr, which is exposed here as cn0.
     */
    override val cn0: Float
        get() = status.snr

    override val svid: Int
        get() = status.prn

    override val isUsedInFix: Boolean
        get() = status.usedInFix()

    /**
     * The legacy API gives no SBAS provider, so this is always null.
     */
    override val sbasType: SbasType?
        get() = null

    override val constellation : GnssConstellation
        get() = getSatelliteConstellation(status)

    override val azimuth: Float
        get() = status.azimuth

    override val elevation: Float
        get() = status.elevation
}
