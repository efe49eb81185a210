package com.beldetor.gpsdata;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

public class StyleUtilities {

    public static int getColorFromTheme(Context ctx, int colorAttrId) {
        // The TypedArray must be recycled after reading.
        TypedArray a = ctx.obtainStyledAttributes(new int[] { colorAttrId });
        // An unresolved attribute yields opaque white.
        int c = a.getColor(0, Color.WHITE);
        a.recycle();
        return c;
    }

    public static int getDrawableFromTheme(Context ctx, int drawableAttrId) {
        TypedArray a = ctx.obtainStyledAttributes(new int[] { drawableAttrId });
        // An unresolved attribute yields the transparent colour resource id.
        int c = a.getResourceId(0, android.R.color.transparent);
        a.recycle();
        return c;
    }
}
