package com.beldetor.other;

import android.graphics.Color;

/**
 * Picks signal colours on a hue scale, from red (hue 0) for weak signals to green (hue 120) for
 * strong ones.
 */
public class SignalColors {

    public static int createColorFromSrn(float srn, int alpha, float value) {
        float hue;
        // The bands are 10 wide, so srn 25 gives hue 60. NaN fails every comparison and lands on
        // 120.
        if (srn < 10f) {
            hue = 0f;
        } else if (srn < 20f) {
            hue = 30f;
        } else if (srn < 30f) {
            hue = 60f;
        } else if (srn < 40f) {
            hue = 90f;
        } else {
            hue = 120f;
        }
        return Color.HSVToColor(alpha, new float[]{hue, 1f, value});
    }

    /**
     * Satellites used in the fix are drawn fully opaque and slightly brighter.
     */
    public static int createColorFromSrn(boolean usedInFix, float srn) {
        if (usedInFix) {
            return createColorFromSrn(srn, 255, 0.98f);
        } else {
            return createColorFromSrn(srn, 200, 0.95f);
        }
    }
}
