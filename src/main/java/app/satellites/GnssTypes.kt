/*
 * Converts platform satellite identifiers into the app's own enums; the functions share no state.
 * getSbasProvider maps an SBAS satellite id to its augmentation system, getSatelliteConstellation
 * classifies a GpsSatellite by PRN range, and getGnssConstellation translates the constellation
 * code GnssStatus reports for one satellite index.
 */
package app.satellites

import android.location.GnssStatus
import android.location.GpsSatellite
import app.gnss.GnssConstellation
import app.gnss.SbasType

/**
 * Ids not listed give TYPE_UNKNOWN; for example svid 136 gives TYPE_EGNOS, and both 131 and 133
 * give TYPE_WAAS through separate branches.
 */
fun getSbasProvider(svid: Int): SbasType = when (svid) {
    131, 138 -> SbasType.TYPE_WAAS
    120, 123, 124, 126, 136 -> SbasType.TYPE_EGNOS
    129, 137 -> SbasType.TYPE_MSAS
    147 -> SbasType.TYPE_NSAS
    122 -> SbasType.TYPE_GATBP
    128, 127, 132 -> SbasType.TYPE_GAGAN
    140, 141, 125 -> SbasType.TYPE_SDCM
    133, 135 -> SbasType.TYPE_WAAS
    187, 189, 183, 184, 185 -> SbasType.TYPE_QZSS
    else -> SbasType.TYPE_UNKNOWN
}

/**
 * Maps a satellite PRN number to its constellation.
 */
private fun constellationFromPrn(prn: Int): GnssConstellation = when (prn) {
    in 1..32 -> GnssConstellation.CONSTELLATION_GPS
    in 33..64 -> GnssConstellation.CONSTELLATION_SBAS
    in 65..96 -> GnssConstellation.CONSTELLATION_GLONASS
    in 193..200 -> GnssConstellation.CONSTELLATION_QZSS
    in 201..235 -> GnssConstellation.CONSTELLATION_BEIDOU
    in 301..330 -> GnssConstellation.CONSTELLATION_GALILEO
    else -> GnssConstellation.CONSTELLATION_UNKNOWN
}

/**
 * PRN 70 falls in 65..96 and gives GLONASS, while PRN 100 lies in no range and gives
 * CONSTELLATION_UNKNOWN.
 */
fun getSatelliteConstellation(satellite: GpsSatellite): GnssConstellation = constellationFromPrn(satellite.prn)
/**
 * satelliteIndex is a position within status, not an svid; any code without its own branch maps to
 * CONSTELLATION_UNKNOWN.
 */
fun getGnssConstellation(status: GnssStatus, satelliteIndex: Int): GnssConstellation =
    when (status.getConstellationType(satelliteIndex)) {
        GnssStatus.CONSTELLATION_BEIDOU -> GnssConstellation.CONSTELLATION_BEIDOU
        GnssStatus.CONSTELLATION_GALILEO -> GnssConstellation.CONSTELLATION_GALILEO
        GnssStatus.CONSTELLATION_GLONASS -> GnssConstellation.CONSTELLATION_GLONASS
        GnssStatus.CONSTELLATION_GPS -> GnssConstellation.CONSTELLATION_GPS
        GnssStatus.CONSTELLATION_IRNSS -> GnssConstellation.CONSTELLATION_IRNSS
        GnssStatus.CONSTELLATION_QZSS -> GnssConstellation.CONSTELLATION_QZSS
        GnssStatus.CONSTELLATION_SBAS -> GnssConstellation.CONSTELLATION_SBAS
        GnssStatus.CONSTELLATION_UNKNOWN -> GnssConstellation.CONSTELLATION_UNKNOWN
        else -> GnssConstellation.CONSTELLATION_UNKNOWN
    }
