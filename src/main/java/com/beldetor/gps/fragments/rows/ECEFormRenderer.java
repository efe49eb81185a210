package com.beldetor.gps.fragments.rows;

import android.content.Context;

import com.beldetor.position.ECEFStrValue;
import com.beldetor.position.full.ECEFPositionConverter;

/**
 * Renders ECEF position by using DataRowSet.
 */
public class ECEFormRenderer extends RowPositionFormRenderer {

    public ECEFormRenderer(Context context,
                           DataRowsSet set, ECEFPositionConverter converter) {
        super(context, set, converter);
    }


    /**
     * Produces three "caption: value" lines for X, Y and Z, using the same captions as the rows
     * and no trailing newline.
     */
    public String createShareCopyStr(ECEFStrValue strECEF) {
        String toReturn = "";
        toReturn += mContext.getString(R.string.ecef_x) + ": " + strECEF.x + "\n";
        toReturn += mContext.getString(R.string.ecef_y) + ": " + strECEF.y + "\n";
        toReturn += mContext.getString(R.string.ecef_z) + ": " + strECEF.z;
        return toReturn;
    }

    @Override
    public String createShareCopyStr(Object o) {
        // The converter must return ECEFStrValue; any other type throws ClassCastException.
        return createShareCopyStr((ECEFStrValue) o);
    }


    @Override
    public void prepareForm() {
        // All three rows are shown again because an earlier renderer may have hidden some.
        mSet.mRowOne.show();
        mSet.mRowTwo.show();
        mSet.mRowThree.show();
        mSet.mRowOne.setCaption(R.string.ecef_x);
        mSet.mRowTwo.setCaption(R.string.ecef_y);
        mSet.mRowThree.setCaption(R.string.ecef_z);
    }

    public void render(ECEFStrValue o) {
        // Render content
        mSet.mRowOne.setValue(o.x);
        mSet.mRowTwo.setValue(o.y);
        mSet.mRowThree.setValue(o.z);
    }


    @Override
    public void render(Object o) {
        render((ECEFStrValue) o);
    }
}
