/*
 * Formats a latitude and longitude pair into a LatLonCoordinate by passing each value through the
 * one formatter that a subclass supplies.
 */
package app.coords.convert

import app.coords.model.LatLonCoordinate
import app.coordinate.format.CoordinateFormatter

abstract class AbstractCoordinateConverter<out T : CoordinateFormatter>(
    private val formatter: T
) : CoordinateConverter<LatLonCoordinate> {

    override fun convert(latitude: Double, longitude: Double): LatLonCoordinate {
        // The formatter receives only a Double, so both axes get identical formatting.
        val latitudeFormat = formatter.format(latitude)
        val longitudeFormat = formatter.format(longitude)
        return LatLonCoordinate(latitudeFormat, longitudeFormat)
    }
}
