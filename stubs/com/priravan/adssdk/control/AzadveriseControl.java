package com.priravan.adssdk.control;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the third-party ad SDK's controller, because that SDK can't be had here: it loads
 * no ad, so the text-link layout stays as the caller left it.
 */
public class AzadveriseControl {

    private static final AzadveriseControl INSTANCE = new AzadveriseControl();

    public static AzadveriseControl getInstance() {
        return INSTANCE;
    }

    public void azInitTextLink(Activity activity, LinearLayout layout, TextView textView, ImageView imageView) {
    }
}
