/*
 * Maps the "theme_name" preference to a style id: "1" gives DarkTheme and "2" gives OrangeTheme.
 * "3", the "DEGREES" default and any other value all give LightTheme.
 */
package com.beldetor.gpsdata;

import android.content.Context;
import android.preference.PreferenceManager;

public class ThemeHelper {

    public static int readThemeSetting(Context ctx) {
        int theme = R.style.LightTheme;
        String themeSetting = PreferenceManager.getDefaultSharedPreferences(ctx).getString("theme_name", "DEGREES");
        if(themeSetting.equals("1")) {
            theme = R.style.DarkTheme;
        }
        else if(themeSetting.equals("2"))
            theme = R.style.OrangeTheme;
        else if(themeSetting.equals("3"))
            theme = R.style.LightTheme;

        return theme;
    }
}
