/*
 * Shows a UTM position as northing, easting and zone across all three rows. The base class
 * converter produces a UTMStrValue. render writes its three fields, and createShareCopyStr formats
 * them as three labelled lines.
 */
package com.beldetor.gps.fragments.rows;

import android.content.Context;

import com.beldetor.position.UTMStrValue;
import com.beldetor.position.full.UTMPositionConverter;

public class UTMFormRenderer extends RowPositionFormRenderer {

    public UTMFormRenderer(Context context,
                           DataRowsSet set, UTMPositionConverter converter) {
        super(context, set, converter);
    }


    public String createShareCopyStr(UTMStrValue conv) {
        String toReturn = "";
        // The lines follow the row order, northing then easting then zone, and the last line has
        // no trailing newline.
        toReturn += mContext.getString(R.string.position_utm_northing) + ": " + conv.northing + "\n";
        toReturn += mContext.getString(R.string.position_utm_easting) + ": " + conv.easting + "\n";
        toReturn += mContext.getString(R.string.position_utm_zone) + ": " + conv.zone;

        return toReturn;
    }

    @Override
    public String createShareCopyStr(Object o) {
        return createShareCopyStr((UTMStrValue) o);
    }


    @Override
    public void prepareForm() {
        // All three rows are shown again, since a previous renderer may have hidden them.
        mSet.mRowOne.show();
        mSet.mRowTwo.show();
        mSet.mRowThree.show();
        mSet.mRowOne.setCaption(R.string.position_utm_northing);
        mSet.mRowTwo.setCaption(R.string.position_utm_easting);
        mSet.mRowThree.setCaption(R.string.position_utm_zone);
    }

    /**
     * Each row matches the caption set in prepareForm: northing, then easting, then zone.
     */
    public void render(UTMStrValue o) {
        // Render content
        mSet.mRowOne.setValue(o.northing);
        mSet.mRowTwo.setValue(o.easting);
        mSet.mRowThree.setValue(o.zone);
    }


    @Override
    public void render(Object o) {
        render((UTMStrValue) o);
    }
}
