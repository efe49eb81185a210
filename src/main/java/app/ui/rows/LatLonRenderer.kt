/*
 * Shows latitude and longitude in the first two rows and, through a null third caption, hides the
 * third row.
 */
package app.ui.rows

import android.content.Context
import app.coords.model.LatLonCoordinate
import com.beldetor.gpsdataplus.R

// Renderer for latitude/longitude pairs.
class LatLonRenderer(
    context: Context,
    set: Rows,
) : BaseRenderer<LatLonCoordinate>(context, set) {
    override fun setup() {
        rowsSet.setCaptions(R.string.latitude, R.string.longitude, null)
    }

    override fun render(value: LatLonCoordinate) {
        // The null third value is skipped by Rows, so the hidden row keeps whatever text it had.
        rowsSet.setValues(value.latitude, value.longitude, null)
    }

    /**
     * The blank last line survives trimIndent, leaving a trailing newline after the longitude
     * line.
     */
    override fun toText(value: LatLonCoordinate): String =
        """
        ${context.getString(R.string.latitude)}: ${value.latitude}
        ${context.getString(R.string.longitude)}: ${value.longitude}
        
        """.trimIndent()
}
