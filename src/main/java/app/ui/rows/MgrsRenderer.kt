/*
 * Shows an MGRS value in the first row only; setup hides the other two rows.
 */
package app.ui.rows

import android.content.Context
import app.coords.model.MgrsCoordinate
import com.beldetor.gpsdataplus.R

// Renderer for MGRS strings.
class MgrsRenderer(
    context: Context,
    set: Rows,
) : BaseRenderer<MgrsCoordinate>(context, set) {
    override fun setup() {
        rowsSet.setCaptions(R.string.mgrs_value, null, null)
    }

    override fun render(value: MgrsCoordinate) {
        rowsSet.setValues(value.value, null, null)
    }

    /**
     * A single line with no trailing newline, unlike the multi-line renderers.
     */
    override fun toText(value: MgrsCoordinate): String =
        "${context.getString(R.string.mgrs_value)}: ${value.value}"
}
