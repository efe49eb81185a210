/*
 * Shows UTM northing, easting and zone in the three rows in that order and builds matching
 * labelled text.
 */
package app.ui.rows

import android.content.Context
import app.coords.model.UtmCoordinate
import com.beldetor.gpsdataplus.R

// Renderer for UTM coordinates.
class UtmRenderer(
    context: Context,
    set: Rows,
) : BaseRenderer<UtmCoordinate>(context, set) {
    override fun setup() {
        rowsSet.setCaptions(R.string.utm_northing, R.string.utm_easting, R.string.utm_zone)
    }

    override fun render(value: UtmCoordinate) {
        rowsSet.setValues(value.northing, value.easting, value.zone)
    }

    /**
     * No blank line precedes the closing quotes, so this text ends after the zone line without a
     * trailing newline.
     */
    override fun toText(value: UtmCoordinate): String =
        """
        ${context.getString(R.string.utm_northing)}: ${value.northing}
        ${context.getString(R.string.utm_easting)}: ${value.easting}
        ${context.getString(R.string.utm_zone)}: ${value.zone}
        """.trimIndent()
}
