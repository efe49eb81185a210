package com.beldetor.gpsdata.activities

import android.content.Context
import androidx.preference.PreferenceManager
import com.beldetor.gpsdataplus.R

/**
 * The display options of the style settings, read from the default preferences on each access.
 */
class DisplaySettings(private val context: Context) {

    private val prefs = PreferenceManager.getDefaultSharedPreferences(context)

    val isScreenOn: Boolean
        get() = prefs.getBoolean(context.getString(R.string.preference_key_screen_on), false)

    val isStatusBarVisible: Boolean
        get() = prefs.getBoolean(context.getString(R.string.preference_key_status_bar_visible), true)

    val isShowSatsInsteadOfName: Boolean
        get() = prefs.getBoolean(context.getString(R.string.preference_show_no_of_sats_instead_of_name), false)
}
