package com.beldetor.gpsdata.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.util.ThemeHelper

/**
 * Base of the app's screens: applies the theme chosen in the settings and recreates the screen
 * when that choice has changed since it was created.
 */
open class ThemedActivity : AppCompatActivity() {

    private var themeId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate so that views are inflated with it.
        themeId = ThemeHelper(this).getThemeStyle()
        setTheme(themeId)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        if (themeId != ThemeHelper(this).getThemeStyle()) {
            recreate()
        }
    }
}
