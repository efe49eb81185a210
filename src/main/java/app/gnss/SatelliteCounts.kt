package app.gnss

/**
 * Plain holder that pairs a satellite's position and svid with the total and used counts.
 */
internal class SatelliteCounts(
        val elevation: Float, val azimuth: Float, val svid: Int,
        val satelliteCount: Int, val usedCount: Int
)
