/*
 * Shared base for the row renderers: a PositionConverter turns latitude and longitude into a
 * format-specific object. The subclass's render and createShareCopyStr then cast and present that
 * object. Each subclass constructor takes the matching converter type, which keeps the cast
 * consistent.
 */
package com.beldetor.gps.fragments.rows;

import android.content.Context;

import com.beldetor.position.full.PositionConverter;

public abstract class RowPositionFormRenderer implements PositionFormRenderer {
    protected PositionConverter mConverter;
    protected DataRowsSet mSet;

    protected Context mContext;

    public RowPositionFormRenderer(Context context, DataRowsSet set, PositionConverter converter) {
        mSet = set;
        mContext = context;
        mConverter = converter;
    }

    @Override
    public void convertAndRender(double latitude, double longitude) {
        // Every call converts afresh; nothing is cached, so rendering and sharing each run the
        // converter.
        Object converted = mConverter.convertPosition(latitude, longitude);
        render(converted);
    }

    protected abstract String createShareCopyStr(Object converted);

    @Override
    public String createShareCopyStr(double latitude, double longitude) {
        Object converted = mConverter.convertPosition(latitude, longitude);

        // Dispatches to the subclass overload, which casts to its own value type.
        return createShareCopyStr(converted);
    }
}
