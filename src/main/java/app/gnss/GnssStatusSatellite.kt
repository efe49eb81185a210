/*
 * Takes a snapshot of one satellite from an Android GnssStatus at index i. It reads the values
 * once in the constructor, so later reads never touch the status again. The constellation comes
 * from getGnssConstellation. sbasType is worked out on each read from that constellation and svid.
 */
package app.gnss

import android.location.GnssStatus
import app.satellites.getGnssConstellation
import app.satellites.getSbasProvider
import com.beldetor.other.DeviceCapabilities

internal class GnssStatusSatellite(status: GnssStatus, i: Int) : Satellite {

    val hasCarrierFrequency: Boolean
    override val constellation: GnssConstellation
    override val azimuth: Float
    override val cn0: Float
    override val elevation: Float
    override val svid: Int
    override val isUsedInFix: Boolean

    override val sbasType: SbasType?
        get() = if (constellation == GnssConstellation.CONSTELLATION_SBAS) getSbasProvider(svid) else null

    init {
        constellation = getGnssConstellation(status, i)
        azimuth = status.getAzimuthDegrees(i)
        // The per-index carrier check only runs when the device capability check passes.
        hasCarrierFrequency = DeviceCapabilities.isCarrierFrequencySupported() && status.hasCarrierFrequencyHz(i)
        if (hasCarrierFrequency) {
            status.getCarrierFrequencyHz(i)
        }
        cn0 = status.getCn0DbHz(i)
        elevation = status.getElevationDegrees(i)
        svid = status.getSvid(i)
        status.hasAlmanacData(i)
        status.hasEphemerisData(i)
        isUsedInFix = status.usedInFix(i)
    }

}
