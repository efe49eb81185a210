/*
 * Appearance settings screen: it inflates preferences_style, lets the base class fill list
 * summaries, then tints each entry's icon with the theme's colorOnBackground. A change to the
 * theme preference also asks a PreferencesActivity host to navigate up; any other host skips that
 * step.
 */
package app.preferences.rate

import android.content.SharedPreferences
import android.os.Bundle

import app.theme.getColorFromTheme
import com.beldetor.gpsdata.preferences.PreferenceIconTinter
import com.beldetor.gpsdata.preferences.PreferencesActivity
import com.beldetor.gpsdataplus.R

class StyleSettingsFragment : BasePreferenceFragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // super.onActivityCreated runs first, so summaries are set before the icons are tinted.
        super.onActivityCreated(savedInstanceState)

        val iconTinter = PreferenceIconTinter(this)
        val iconColor = requireContext().getColorFromTheme(R.attr.colorOnBackground)
        iconTinter.tintPreferenceIcon(R.string.preference_key_theme_name,
                R.drawable.ic_pallete_white_24dp_vector,
                iconColor)
        iconTinter.tintPreferenceIcon(R.string.preference_show_no_of_sats_instead_of_name,
                R.drawable.ic_sort_numeric_white_24dp_vector,
                iconColor)
        iconTinter.tintPreferenceIcon(R.string.preference_key_box_north,
                R.drawable.ic_compass_outline_white_24dp_vector,
                iconColor)
        iconTinter.tintPreferenceIcon(R.string.preference_key_box_parallel,
                R.drawable.ic_math_compass_white_24dp_vector,
                iconColor)
        iconTinter.tintPreferenceIcon(R.string.preference_key_screen_on,
                R.drawable.ic_lightbulb_white_24dp_vector,
                iconColor)
        iconTinter.tintPreferenceIcon(R.string.preference_key_status_bar_visible,
                R.drawable.ic_border_top_white_24dp_vector,
                iconColor)
    }

    /**
     * Runs only between onResume and onPause, while the base class keeps the listener registered.
     * super refreshes the changed key's summary first; keys other than the theme key string
     * resource get only that update.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String) {
        super.onSharedPreferenceChanged(sharedPreferences, key)

        if (key == getString(R.string.preference_key_theme_name)) {
            val activity = this.activity
            if (activity is PreferencesActivity) {
                activity.navigateUp()
            }
        }
    }

    /**
     * Only inflates; summaries and icons are applied later in onActivityCreated.
     */
    override fun onCreatePreferencesFix(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preferences_style)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Created fresh by MainSettingsFragment.showAppearance for each navigation.
         */
        fun newInstance(): StyleSettingsFragment {
            return StyleSettingsFragment()
        }
    }
}
