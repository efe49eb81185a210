/*
 * Groups the three position rows so that any renderer can reach them by fixed position and styling
 * can loop over all of them.
 */
package com.beldetor.gps.fragments.rows;

import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.List;

/**
 * Represent set of three static rows.
 */
public class DataRowsSet {

    /**
     * Holds row1, row2, row3 in that order for bulk styling; the named fields point to the same
     * objects.
     */
    public List<DataRow> mRows;
    public DataRow mRowOne;
    public DataRow mRowTwo;
    public DataRow mRowThree;

    public DataRowsSet(DataRow row1, DataRow row2, DataRow row3) {
        mRows = new ArrayList<>();

        mRowOne = row1;
        mRowTwo = row2;
        mRowThree = row3;

        mRows.add(row1);
        mRows.add(row2);
        mRows.add(row3);
    }

    public void setTextValuesColor(int color) {
        for (DataRow row : mRows) {
            row.getValueTextView().setTextColor(color);
        }
    }

    public void setTypeface(Typeface typeface) {
        for (DataRow row : mRows) {
            row.getValueTextView().setTypeface(typeface);
            // Anti-aliasing is switched on with the typeface so the thin font renders smoothly.
            row.getValueTextView().getPaint().setAntiAlias(true);
        }
    }
}
