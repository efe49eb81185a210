/*
 * Holds exactly three rows; renderers set captions first, which decides each row's visibility,
 * then fill values.
 */
package app.ui.rows

// Collection of rows that can be configured and filled in by a renderer.
class Rows(
    private val firstRow: RowView,
    private val secondRow: RowView,
    private val thirdRow: RowView,
) {
    private val rows = listOf(firstRow, secondRow, thirdRow)

    private fun bindRow(row: RowView, captionTextId: Int?) {
        if (captionTextId != null) {
            row.setCaption(captionTextId)
            row.show()
        } else {
            row.hide()
        }
    }

    fun setCaptions(first: Int?, second: Int?, third: Int?) {
        bindRow(firstRow, first)
        bindRow(secondRow, second)
        bindRow(thirdRow, third)
    }

    /**
     * Applies the color to every row's value view, hidden rows included.
     */
    fun setValueColor(color: Int) {
        rows.forEach { it.valueView.setTextColor(color) }
    }

    /**
     * Null values are skipped rather than cleared, so such a row keeps its previous text.
     */
    fun setValues(first: String?, second: String?, third: String?) {
        first?.let { firstRow.setValue(it) }
        second?.let { secondRow.setValue(it) }
        third?.let { thirdRow.setValue(it) }
    }
}
