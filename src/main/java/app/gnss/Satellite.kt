/*
 * Common read view of one satellite, implemented by both adapters.
 */
package app.gnss

interface Satellite {

    val cn0: Float

    val svid: Int

    val isUsedInFix: Boolean

    val sbasType: SbasType?

    val constellation: GnssConstellation

    val azimuth: Float
    val elevation: Float
}
