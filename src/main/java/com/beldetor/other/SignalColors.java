/*
 * Maps a satellite signal-to-noise ratio onto one of five hues running from red to green, then
 * builds an ARGB color through Android's HSV conversion at full saturation.
 */
package com.beldetor.other;

import android.graphics.Color;

public class SignalColors {

    public static int createColorFromSnr(float snr, int alpha, float value) {
        float hue;
        // The bands are 10 wide, so snr 25 gives hue 60. NaN fails every comparison and lands on
        // 120.
        if (snr < 10f) {
            hue = 0f;
        } else if (snr < 20f) {
            hue = 30f;
        } else if (snr < 30f) {
            hue = 60f;
        } else if (snr < 40f) {
            hue = 90f;
        } else {
            hue = 120f;
        }
        return Color.HSVToColor(alpha, new float[]{hue, 1f, value});
    }

    /**
     * Satellites used in the fix are drawn fully opaque and slightly brighter; all others get
     * alpha 200 of 255 and value 0.95.
     */
    public static int createColorFromSnr(boolean usedInFix, float snr) {
        if (usedInFix) {
            return createColorFromSnr(snr, 255, 0.98f);
        } else {
            return createColorFromSnr(snr, 200, 0.95f);
        }
    }
}
