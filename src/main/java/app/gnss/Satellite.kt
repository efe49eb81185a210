package app.gnss

/**
 * Common view over one satellite, from either GnssStatus or the legacy GpsSatellite API.
 */
internal interface Satellite {

    val cn0: Float

    val svid: Int

    val usedInFix: Boolean

    val sbasType: SbasType?

    val constellation: GnssConstellation

    val azimuth: Float
    val elevation: Float
}
