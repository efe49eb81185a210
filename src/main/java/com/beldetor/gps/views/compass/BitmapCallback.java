/*
 * Declares a single callback through which code can receive a finished Bitmap.
 */
package com.beldetor.gps.views.compass;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapReady(Bitmap bitmap);
}
