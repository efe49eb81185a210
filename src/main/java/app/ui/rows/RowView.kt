/*
 * Looks up a row container under the layout, then its caption and value text views inside that
 * container, and shows, hides or fills them.
 */
package app.ui.rows

import android.view.View
import android.widget.TextView
import com.beldetor.utils.ViewsUtils as ViewUtils

// Small holder for a row layout with caption and value.
class RowView(
    layout: View,
    rowResId: Int,
    captionResId: Int,
    valueResId: Int,
) {
    /**
     * Lookups run once at construction; caption and value IDs are searched only within this row,
     * so several rows can share the same IDs.
     */
    private val rowView = layout.findViewById<View>(rowResId)
    private val captionView = rowView.findViewById<TextView>(captionResId)
    val valueView = rowView.findViewById<TextView>(valueResId)

    fun hide() {
        ViewUtils.hide(rowView)
    }

    fun setCaption(textId: Int) {
        captionView.setText(textId)
    }

    fun setValue(value: String) {
        valueView.text = value
    }

    fun show() {
        ViewUtils.show(rowView)
    }
}
