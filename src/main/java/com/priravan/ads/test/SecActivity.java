package com.priravan.ads.test;

import android.app.Activity;

/**
 * Second screen of the ad test, opened by both buttons of FirstActivity.
 */
public class SecActivity extends Activity {
}
