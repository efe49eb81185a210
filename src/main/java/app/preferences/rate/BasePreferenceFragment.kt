package app.preferences.rate

import android.content.SharedPreferences
import android.os.Bundle
import androidx.preference.Preference

import com.takisoft.preferencex.PreferenceFragmentCompat

/**
 * Keeps summaries current. They are set once in onActivityCreated, then refreshed on every shared preference
 * change while the listener is registered.
 */
abstract class BasePreferenceFragment : PreferenceFragmentCompat(), SharedPreferences.OnSharedPreferenceChangeListener {

    override fun onPause() {
        super.onPause()
        // The listener is added in onResume and removed here, so changes only arrive between those two
        // calls.
        preferenceScreen.sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onResume() {
        super.onResume()
        preferenceScreen.sharedPreferences.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        preferenceScreen.initSummaries()

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String) {
        // A key with no matching preference on this screen is ignored.
        val preference = findPreference<Preference>(key)
        preference?.applySummary()
    }
}
