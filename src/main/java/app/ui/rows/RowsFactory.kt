/*
 * Builds Rows from three container IDs under the root, passed in row one, two, three order;
 * renderers fill them in that order, e.g. UTM puts northing in row one. Each container reuses the
 * same caption and value IDs, which RowView resolves inside its own container.
 */
package app.ui.rows

import android.view.View
import com.beldetor.gpsdataplus.R

// Creates the three position rows found under the given root view.
class RowsFactory {
    fun createRows(root: View): Rows {
        val rowOne = RowView(
            layout = root,
            rowResId = R.id.position_row_one_container,
            captionResId = R.id.caption_text,
            valueResId = R.id.value_text,
        )
        val rowTwo = RowView(
            layout = root,
            rowResId = R.id.position_row_two_container,
            captionResId = R.id.caption_text,
            valueResId = R.id.value_text,
        )
        val rowThree = RowView(
            layout = root,
            rowResId = R.id.position_row_three_container,
            captionResId = R.id.caption_text,
            valueResId = R.id.value_text,
        )
        return Rows(rowOne, rowTwo, rowThree)
    }
}
