/*
 * Shows a position as ECEF X, Y and Z using all three rows. The converter supplied through the
 * base class produces a CartesianCoordinate. render writes that result into the rows, and
 * createShareCopyStr builds a text version of it for sharing.
 */
package com.beldetor.gps.fragments.rows;

import android.content.Context;

import app.coords.model.CartesianCoordinate;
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
     * Builds three labelled lines joined by newlines, e.g. "X: 1\nY: 2\nZ: 3" when the captions
     * read X, Y and Z; there is no trailing newline.
     */
    public String createShareCopyStr(CartesianCoordinate conv) {
        String toReturn = "";
        toReturn += mContext.getString(R.string.ecef_x) + ": " + conv.getXValue() + "\n";
        toReturn += mContext.getString(R.string.ecef_y) + ": " + conv.getYValue() + "\n";
        toReturn += mContext.getString(R.string.ecef_z) + ": " + conv.getZValue();
        return toReturn;
    }

    @Override
    public String createShareCopyStr(Object o) {
        // The converter must return CartesianCoordinate; any other type throws ClassCastException.
        return createShareCopyStr((CartesianCoordinate) o);
    }


    @Override
    public void prepareForm() {
        // Shows all three rows, since a previous renderer may have hidden some of them.
        mSet.mRowOne.show();
        mSet.mRowTwo.show();
        mSet.mRowThree.show();
        mSet.mRowOne.setCaption(R.string.ecef_x);
        mSet.mRowTwo.setCaption(R.string.ecef_y);
        mSet.mRowThree.setCaption(R.string.ecef_z);
    }

    /**
     * Row order matches prepareForm's captions: X in row one, Y in row two, Z in row three.
     */
    public void render(CartesianCoordinate o) {
        // Render content
        mSet.mRowOne.setValue(o.getXValue());
        mSet.mRowTwo.setValue(o.getYValue());
        mSet.mRowThree.setValue(o.getZValue());
    }


    @Override
    public void render(Object o) {
        render((CartesianCoordinate) o);
    }
}
