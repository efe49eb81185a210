package app.preferences.rate

import android.content.SharedPreferences
import android.os.Bundle

import com.takisoft.preferencex.PreferenceFragmentCompat

/**
 * Keeps summaries current. They are set once in g0, then refreshed on every shared preference
 * change while the listener is registered.
 */
abstract class BasePreferenceFragment : PreferenceFragmentCompat(), SharedPreferences.OnSharedPreferenceChangeListener {

    override fun C0() {
        super.C0()
        // The listener is added in H0 and removed here, so changes only arrive between those two
        // calls.
        preferenceScreen.M().unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun H0() {
        super.H0()
        preferenceScreen.M().registerOnSharedPreferenceChangeListener(this)
    }

    override fun g0(savedInstanceState: Bundle?) {
        super.g0(savedInstanceState)

        val screen = preferenceScreen
        screen.initSummaries()

    }

    override fun t0() {
        super.t0()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String) {
        // A key with no matching preference on this screen is ignored.
        val preference = b(key)
        preference?.applySummary()
    }
}
