/*
 * Lists the satellite systems a Satellite reports, plus an unknown fallback.
 */
package app.gnss

enum class GnssConstellation {
    CONSTELLATION_UNKNOWN,
    CONSTELLATION_GPS,
    CONSTELLATION_SBAS,
    CONSTELLATION_GLONASS,
    CONSTELLATION_QZSS,
    CONSTELLATION_BEIDOU,
    CONSTELLATION_GALILEO,
    CONSTELLATION_IRNSS
}
