package com.beldetor.gps.fragments.rows;

import android.view.View;

public class DataRowUtils {
    /**
     * Create RowSet from resources referencing to Row's view + caption + value
     * @param parent parent view
     *
     * @return RowSet with static Rows initialized.
     */
    public static DataRowsSet createFromLayout(View parent) {
        // These three generic rows are reused by every renderer. The order here decides which row
        // becomes mRowOne, mRowTwo and mRowThree.
        DataRow row1 = new DataRow(parent, R.id.stats_pos_row1, R.id.stats_pos_row1_caption,
                R.id.stats_pos_row1_value);
        DataRow row2 = new DataRow(parent, R.id.stats_pos_row2, R.id.stats_pos_row2_caption,
                R.id.stats_pos_row2_value);
        DataRow row3 = new DataRow(parent, R.id.stats_pos_row3, R.id.stats_pos_row3_caption,
                R.id.stats_pos_row3_value);

        return new DataRowsSet(row1, row2, row3);
    }
}
