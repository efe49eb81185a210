package app.util

import android.content.Context
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import app.market.prompt.PromptController

/**
 * Persists rate-prompt preferences; the run count comes from [PromptController].
 *
 * Use [shouldAskToRate] to decide whether to show the rate dialog.
 * If it returns `true`, the `session_when_rate_shown` key is updated
 * so call-sites need no extra bookkeeping.
 */
class RatePrefs(context: Context) {

    private val prefs = PreferenceManager.getDefaultSharedPreferences(context)

    /** Run count at which the rate prompt was last shown. */
    var sessionWhenRateShown: Int
        get() = prefs.getInt("session_when_rate_shown", 1)
        set(value) = prefs.edit { putInt("session_when_rate_shown", value) }

    val isAlreadyRated: Boolean
        get() = prefs.getBoolean("already_rated", false)

    /**
     * Nothing in this class clears the flag, so once set it blocks every later prompt.
     */
    fun markAlreadyRated() {
        prefs.edit { putBoolean("already_rated", true) }
    }

    /**
     * Returns `true` when the rate dialog should be presented.
     *
     * Conditions (all must hold):
     * 1. Not already rated.
     * 2. More than two runs since the last prompt.
     *
     * On `true`, automatically updates the stored last-shown run count.
     */
    fun shouldAskToRate(context: Context): Boolean {
        if (isAlreadyRated) return false
        val runCount = PromptController.getRunCount(context)
        // Strictly more than two runs must pass. With the default last-shown value of 1, run 4
        // prompts but run 3 does not.
        if (sessionWhenRateShown + 2 < runCount) {
            // Storing the current run restarts the gap. After prompting at run 4, the next prompt
            // needs run 7.
            sessionWhenRateShown = runCount
            return true
        }
        return false
    }
}
