/*
 * SBAS providers a Satellite can report, with TYPE_UNKNOWN as the fallback.
 */
package app.gnss

enum class SbasType {
    TYPE_EGNOS,
    TYPE_GAGAN,
    TYPE_GATBP,
    TYPE_MSAS,
    TYPE_NSAS,
    TYPE_QZSS,
    TYPE_SDCM,
    TYPE_WAAS,
    TYPE_UNKNOWN
}
