/*
 * Pair of formatted latitude and longitude strings; toString joins them as "latitude, longitude".
 */
package app.coords.model

class LatLonCoordinate(val latitude: String, val longitude: String) {

    override fun toString() = "$latitude, $longitude"
}
