/*
 * Shows an ECEF coordinate in all three rows, captioned X, Y and Z, and formats the same three
 * values as labelled text lines.
 */
package app.ui.rows

import android.content.Context
import app.coords.model.CartesianCoordinate
import com.beldetor.gpsdataplus.R

// Renderer for ECEF coordinates.
class EcefRenderer(
    context: Context,
    set: Rows,
) : BaseRenderer<CartesianCoordinate>(context, set) {
    override fun setup() {
        rowsSet.setCaptions(R.string.ecef_x, R.string.ecef_y, R.string.ecef_z)
    }

    override fun render(value: CartesianCoordinate) {
        rowsSet.setValues(value.xValue, value.yValue, value.zValue)
    }

    /**
     * The blank line before the closing quotes survives trimIndent, so the text ends with a
     * newline after the Z line.
     */
    override fun toText(value: CartesianCoordinate): String =
        """
        ${context.getString(R.string.ecef_x)}: ${value.xValue}
        ${context.getString(R.string.ecef_y)}: ${value.yValue}
        ${context.getString(R.string.ecef_z)}: ${value.zValue}
        
        """.trimIndent()
}
