/*
 * Base activity that applies the theme chosen in preferences and recreates itself when that choice
 * changes. onCreate reads the theme id through ThemeHelper, applies it, tints the platform
 * overscroll glow and makes the navigation bar translucent. onResume compares the stored themeId
 * with the current preference; on a mismatch it posts MSG_RECREATE to the handler, which calls
 * recreate.
 */
package com.beldetor.gpsdata;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

public class MyStyleActivity extends AppCompatActivity {

    protected int themeId;
    public static final int MSG_RECREATE = 1;
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if(msg.what == MSG_RECREATE)
                MyStyleActivity.this.recreate();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        themeId = ThemeHelper.readThemeSetting(this);
        // setTheme comes before super.onCreate so that the chosen style is in effect when the
        // activity is created.
        setTheme(themeId);

        try {
            // The glow drawable is looked up by name in the platform package. Any exception from
            // the lookup or the tint is caught, and creation goes on untinted.
            int glowDrawableId = this.getResources().getIdentifier("overscroll_glow", "drawable", "android");
            Drawable androidGlow = this.getResources().getDrawable(glowDrawableId);

            if(themeId != R.style.OrangeTheme) {
                androidGlow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            }
            else
                androidGlow.setColorFilter(Color.parseColor("#E64A19"), PorterDuff.Mode.SRC_ATOP);
        } catch(Exception e) {

        }


        super.onCreate(savedInstanceState);

        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if(themeId != ThemeHelper.readThemeSetting(this)) {
            Message msg = handler.obtainMessage();
            msg.what = MSG_RECREATE;
            // Posting the message instead of calling recreate here lets onResume return first; the
            // handler recreates afterwards.
            handler.sendMessage(msg);
        }
    }
}
