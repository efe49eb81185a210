/*
 * Shows an MGRS position as one string in the first row and hides the other two. The base class
 * converter produces an MGRSStrValue. render writes its value field, and createShareCopyStr turns
 * it into a single labelled line.
 */
package com.beldetor.gps.fragments.rows;

import android.content.Context;

import com.beldetor.position.MGRSStrValue;
import com.beldetor.position.full.MGRSPositionConverter;

public class MGRSFormRenderer extends RowPositionFormRenderer {

    public MGRSFormRenderer(Context context,
                            DataRowsSet set, MGRSPositionConverter converter) {
        super(context, set, converter);
    }


    public String createShareCopyStr(MGRSStrValue conv) {
        String toReturn = "";
        // The result is one line with no newline, e.g. "<caption>: <value>".
        toReturn += mContext.getString(R.string.position_mgrs) + ": " + conv.value;

        return toReturn;
    }

    @Override
    public String createShareCopyStr(Object o) {
        return createShareCopyStr((MGRSStrValue) o);
    }

    @Override
    public void prepareForm() {
        mSet.mRowOne.show();
        // Rows two and three are hidden and their old content is left untouched.
        mSet.mRowTwo.hide();
        mSet.mRowThree.hide();
        mSet.mRowOne.setCaption(R.string.position_mgrs);
    }

    public void render(MGRSStrValue o) {
        // Render content
        mSet.mRowOne.setValue(o.value);
    }


    @Override
    public void render(Object o) {
        render((MGRSStrValue) o);
    }
}
