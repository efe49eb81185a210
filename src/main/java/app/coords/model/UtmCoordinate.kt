/*
 * Formatted UTM parts; toString lists northing before easting, unlike the constructor order.
 */
package app.coords.model

class UtmCoordinate(val easting: String, val northing: String, val zone: String) {

    override fun toString() = "N $northing, E $easting, Z $zone"
}
