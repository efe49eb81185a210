/*
 * Coordinate formats a position can be shown in.
 */
package app.coordinates

enum class PositionUnit {
    LatLngSeconds, LatLngMinutes, LatLngDegrees, UTM, MGRS, ECEF
}
