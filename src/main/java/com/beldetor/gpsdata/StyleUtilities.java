/*
 * Resolve one theme attribute against the context's theme through a one-entry TypedArray, return
 * either a color or a resource id, and recycle the array before returning.
 */
package com.beldetor.gpsdata;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;

public class StyleUtilities {

    public static int getColorFromTheme(Context ctx, int colorAttrId) {
        TypedArray attributes = ctx.obtainStyledAttributes(new int[] { colorAttrId });
        // An unresolved attribute yields opaque white.
        int color = attributes.getColor(0, Color.WHITE);
        attributes.recycle();
        return color;
    }

    public static int getDrawableFromTheme(Context ctx, int drawableAttrId) {
        TypedArray attributes = ctx.obtainStyledAttributes(new int[] { drawableAttrId });
        // An unresolved attribute gives the id of the platform transparent color.
        int resourceId = attributes.getResourceId(0, android.R.color.transparent);
        attributes.recycle();
        return resourceId;
    }
}
