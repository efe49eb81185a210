/*
 * Units settings screen built from preferences_units, with list summaries from the base class and
 * icons tinted in onActivityCreated.
 */
package app.preferences.rate

import android.os.Bundle

import app.theme.getColorFromTheme
import com.beldetor.gpsdata.preferences.PreferenceIconTinter
import com.beldetor.gpsdataplus.R

/**
 * Inherits the change listener, so picking a new unit refreshes that list's summary while the
 * screen is resumed.
 */
class UnitsSettingsFragment : BasePreferenceFragment() {

    /**
     * Inflation alone; onActivityCreated runs later and finds the preferences by key when tinting.
     */
    override fun onCreatePreferencesFix(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.preferences_units)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // super.onActivityCreated sets summaries first. The icons below are all tinted with the theme's
        // colorOnBackground.
        super.onActivityCreated(savedInstanceState)
        val iconColor = requireContext().getColorFromTheme(R.attr.colorOnBackground)
        
        val iconTinter = PreferenceIconTinter(this)

        iconTinter.tintPreferenceIcon(R.string.preference_key_position_unit, R.drawable.ic_earth_white_24dp_vector, iconColor)
        iconTinter.tintPreferenceIcon(R.string.preference_key_speed_unit, R.drawable.ic_speedometer_white_24dp_vector, iconColor)
        iconTinter.tintPreferenceIcon(R.string.preference_key_length_unit, R.drawable.ic_ruler_white_24dp_vector, iconColor)
        iconTinter.tintPreferenceIcon(R.string.preference_key_bearing_unit, R.drawable.ic_navigation_white_24dp_vector, iconColor)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Created fresh by MainSettingsFragment.showUnits on each navigation.
         */
        fun newInstance(): UnitsSettingsFragment {
            return UnitsSettingsFragment()
        }
    }
}
