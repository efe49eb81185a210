/*
 * Maps GNSS constellations and SBAS systems to display names and small flag drawables, and maps a
 * used-in-fix flag to a filled or empty circle icon. Every method is a pure when lookup with no
 * state. Types without a listed branch fall back to 0 for icons or an empty string for names, so
 * callers must handle those values.
 */
package app.satellites

import app.gnss.GnssConstellation
import app.gnss.GnssConstellation.*
import app.gnss.SbasType
import app.gnss.SbasType.*
import com.beldetor.gpsdataplus.R

object ConstellationNames {
    /**
     * SBAS gets no flag here; use sbasIconRes with its SbasType.
     */
    fun constellationIconRes(type: GnssConstellation): Int {
        return when (type) {
            CONSTELLATION_BEIDOU -> R.drawable.flag_china_small
            CONSTELLATION_GALILEO -> R.drawable.flag_galileo_small
            CONSTELLATION_GLONASS -> R.drawable.flag_russia_small
            CONSTELLATION_QZSS -> R.drawable.flag_japan_small
            CONSTELLATION_IRNSS -> R.drawable.flag_india_small
            CONSTELLATION_GPS -> R.drawable.flag_usa_small
            else -> 0
        }
    }

    /**
     * Several systems share a flag: QZSS and MSAS both give the Japan flag, and GAGAN gives the
     * same India flag that IRNSS gets in constellationIconRes.
     */
    fun sbasIconRes(type: SbasType): Int {
        return when (type) {
            TYPE_QZSS -> R.drawable.flag_japan_small
            TYPE_NSAS -> R.drawable.flag_nigeria_small
            TYPE_EGNOS -> R.drawable.flag_eu_small
            TYPE_GAGAN -> R.drawable.flag_india_small
            TYPE_GATBP -> R.drawable.flag_australia_small
            TYPE_MSAS -> R.drawable.flag_japan_small
            TYPE_SDCM -> R.drawable.flag_russia_small
            TYPE_WAAS -> R.drawable.flag_usa_small
            else -> 0
        }
    }

    fun sbasTypeName(type: SbasType): String {
        return when (type) {
            TYPE_QZSS -> "QZSS"
            TYPE_NSAS -> "NSAS"
            TYPE_EGNOS -> "EGNOS"
            TYPE_GAGAN -> "GAGAN"
            TYPE_GATBP -> "GATBP"
            TYPE_MSAS -> "MSAS"
            TYPE_SDCM -> "SDCM"
            TYPE_WAAS -> "WAAS"
            else -> ""
        }
    }

    /**
     * Unlike constellationIconRes, SBAS does get a name here; only unlisted types fall back to an
     * empty string.
     */
    fun constellationName(type: GnssConstellation): String {
        return when (type) {
            CONSTELLATION_BEIDOU -> "BeiDou"
            CONSTELLATION_GALILEO -> "Galileo"
            CONSTELLATION_GLONASS -> "GLONASS"
            CONSTELLATION_QZSS -> "QZSS"
            CONSTELLATION_IRNSS -> "IRNSS"
            CONSTELLATION_SBAS -> "SBAS"
            CONSTELLATION_GPS -> "GPS"
            else -> ""
        }
    }

    fun fixIconRes(used: Boolean): Int {
        // True gives the marked circle and false gives the blank circle, both at 18dp.
        return if (used) R.drawable.ic_checkbox_marked_circle_outline_18dp else R.drawable.ic_checkbox_blank_circle_outline_18dp
    }
}
