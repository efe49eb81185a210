/*
 * Shows a position as latitude and longitude in the first two rows and hides the third. The base
 * class converter produces a LatLngStrValue. render copies its strings into the rows, and
 * createShareCopyStr formats them as two labelled lines.
 */
package com.beldetor.gps.fragments.rows;

import android.content.Context;

import com.beldetor.position.LatLngStrValue;
import com.beldetor.position.full.LatLngPositionConverter;

public class LatLonFormRenderer extends RowPositionFormRenderer {

    public LatLonFormRenderer(Context context,
                              DataRowsSet set, LatLngPositionConverter converter) {
        super(context, set, converter);
    }


    public String createShareCopyStr(LatLngStrValue conv) {
        String toReturn = "";
        toReturn += mContext.getString(R.string.position_lat) + ": " + conv.latitude + "\n";
        // E.g. captions "Lat" and "Lon" give "Lat: <latitude>\nLon: <longitude>".
        toReturn += mContext.getString(R.string.position_lon) + ": " + conv.longitude;
        return toReturn;
    }

    @Override
    public String createShareCopyStr(Object o) {
        return createShareCopyStr((LatLngStrValue) o);
    }


    @Override
    public void prepareForm() {
        mSet.mRowOne.show();
        mSet.mRowTwo.show();
        // The third row is hidden rather than cleared; its old caption and value stay in place but
        // are not shown.
        mSet.mRowThree.hide();
        mSet.mRowOne.setCaption(R.string.position_lat);
        mSet.mRowTwo.setCaption(R.string.position_lon);
    }

    public void render(LatLngStrValue o) {
        // Render content
        mSet.mRowOne.setValue(o.latitude);
        mSet.mRowTwo.setValue(o.longitude);
    }


    @Override
    public void render(Object o) {
        render((LatLngStrValue) o);
    }
}
