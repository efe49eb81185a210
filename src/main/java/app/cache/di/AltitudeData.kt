/*
 * Holds one altitude reading: height over sea level and geoidal height.
 */
package app.cache.di

data class AltitudeData(
    val altitudeOverSeaLevel: Float,
    val geoidalHeight: Float
)
