/*
 * Checks each coordinate converter against fixed points: latitude and longitude text in three
 * formats, UTM, MGRS and ECEF, with one city in each hemisphere.
 */
package app.coords.convert

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Warsaw (52.2297, 21.0122) and Sydney (-33.8568, 151.2153), checked against the WGS84 formulas. */
@RunWith(RobolectricTestRunner::class)
class CoordinateConvertersTest {

    @Test
    fun latLonFormatsWriteDegreesMinutesAndSeconds() {
        // 52.2297 gives 52°. Then 0.2297×60=13.782 gives 13', and 0.782×60=46.92''. Likewise
        // 21.0122 gives 0.0122×60=0.732, which is 0' and 43.92''.
        val dms = DegreesMinutesSecondsConverter().convert(52.2297, 21.0122)
        assertEquals("52° 13' 46.92''" to "21° 0' 43.92''", dms.latitude to dms.longitude)
        // The minus sign sits only on the degrees: 0.8568×60=51.408 gives 51', and
        // 0.408×60=24.48''.
        assertEquals("-33° 51' 24.48''", DegreesMinutesSecondsConverter().convert(-33.8568, 0.0).latitude)
        assertEquals("52° 13.782'", DegreesMinutesConverter().convert(52.2297, 21.0122).latitude)
        assertEquals("52.2297°", DecimalDegreesConverter().convert(52.2297, 21.0122).latitude)
    }

    @Test
    fun utmGivesNorthingEastingAndZoneInBothHemispheres() {
        val warsaw = UtmConverter().convert(52.2297, 21.0122)
        // Zone is floor((lon+180)/6)+1. Warsaw gives floor(201.0122/6)+1 = 34, and Sydney gives
        // floor(331.2153/6)+1 = 56. The southern northing of 6252288.8 includes the 10,000,000 m
        // false northing.
        assertEquals(listOf("5786586.7", "500833.2", "34"), listOf(warsaw.northing, warsaw.easting, warsaw.zone))
        val sydney = UtmConverter().convert(-33.8568, 151.2153)
        assertEquals(listOf("6252288.8", "334900.6", "56"), listOf(sydney.northing, sydney.easting, sydney.zone))
    }

    @Test
    fun mgrsGivesZoneBandSquareAndMetres() {
        // The trailing ten digits are the last five digits of the UTM easting and northing,
        // rounded down. Warsaw's 500833 and 5786586 give 00833 and 86586, and Sydney's 334900 and
        // 6252288 give 34900 and 52288.
        assertEquals("34UEC0083386586", MgrsConverter().convert(52.2297, 21.0122).value)
        assertEquals("56HLH3490052288", MgrsConverter().convert(-33.8568, 151.2153).value)
    }

    @Test
    fun ecefGivesTheEarthCentredPointOnTheEllipsoid() {
        val warsaw = EcefConverter().convert(52.2297, 21.0122)
        assertEquals(listOf("3654471.1", "1403712.9", "5018498.4"), listOf(warsaw.xValue, warsaw.yValue, warsaw.zValue))
        val sydney = EcefConverter().convert(-33.8568, 151.2153)
        assertEquals(listOf("-4646968.6", "2553076.9", "-3533267.1"), listOf(sydney.xValue, sydney.yValue, sydney.zValue))
    }
}
