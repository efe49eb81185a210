/*
 * Checks that NmeaParser reads sea-level altitude and geoid separation only from a complete GGA
 * sentence with a fix.
 */
package app.gps.nmea

import app.cache.di.AltitudeData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class NmeaParserTest {

    private val parser = NmeaParser()

    @Test
    fun ggaGivesSeaLevelAltitudeAndGeoidSeparation() {
        val gga = "\$GPGGA,123519,4807.038,N,01131.000,E,1,08,0.9,545.4,M,46.9,M,,*47"
        // 545.4 is the antenna height in metres above sea level, and 46.9 is the geoid separation,
        // taken from the two fields marked M.
        assertEquals(AltitudeData(545.4f, 46.9f), parser.parseGga(gga))
    }

    @Test
    fun otherSentencesAreDropped() {
        assertNull(parser.parseGga("\$GPRMC,123519,A,4807.038,N,01131.000,E,022.4,084.4,230394,003.1,W*6A"))
        assertNull(parser.parseGga("\$GPGSV,3,1,11,03,03,111,00,04,15,270,00,06,01,010,00,13,06,292,00*74"))
    }

    @Test
    fun ggaWithoutFixOrCutShortGivesNothing() {
        // The first sentence has fix quality 0 and empty position fields. The second ends before
        // the geoid separation.
        assertNull(parser.parseGga("\$GPGGA,123519,,,,,0,00,,,M,,M,,*66"))
        assertNull(parser.parseGga("\$GPGGA,123519,4807.038,N,01131.000,E,1,08,0.9,545.4,M"))
    }
}
