/*
 * Pulls altitude over sea level and geoidal height out of a GPGGA sentence.
 */
package app.gps.nmea

import app.cache.di.AltitudeData

class NmeaParser {
    fun parseGga(message: String): AltitudeData? {
        if (message.startsWith("\$GPGGA")) {
            val split = message.split(",")
            // At least 13 fields are required, and fields 9 and 11 are read. For example,
            // "$GPGGA,123519,4807.038,N,01131.000,E,1,08,0.9,545.4,M,46.9,M,,*47" gives 545.4 and
            // 46.9. An empty field makes toFloat throw, which yields null.
            if (split.size > 12) {
                val strAlt = split[9]
                val strGeo = split[11]
                try {
                    val altitudeOverSeaLevel = strAlt.toFloat()
                    val geoid = strGeo.toFloat()
                    return AltitudeData(altitudeOverSeaLevel, geoid)
                } catch (e: Exception) {
                    return null
                }
            }
        }
        return null
    }
}
