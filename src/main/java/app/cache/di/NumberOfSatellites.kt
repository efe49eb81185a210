/*
 * Pairs the number of satellites used in the fix with the total seen.
 */
package app.cache.di

class NumberOfSatellites internal constructor(
    val fixedSatellites: Int,
    val totalSatellites: Int
)
