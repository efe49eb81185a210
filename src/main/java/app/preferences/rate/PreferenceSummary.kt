/*
 * Walks a preference screen and sets each ListPreference's summary to its chosen entry, recursing
 * through categories at any depth; other preference types are left unchanged.
 */
package app.preferences.rate

import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceScreen

internal fun PreferenceScreen.initSummaries() {
    val preferencesCount = preferenceCount
    for (i in 0 until preferencesCount) {
        val preference = getPreference(i)
        preference.applySummary()
    }
}

internal fun ListPreference.setEntryAsSummary() {
    // entry is null when the stored value matches no entry, which clears the summary.
    summary = entry
}

internal fun Preference.applySummary() {
    if (this is PreferenceCategory) {
        applySummaryToChildren()
    } else if (this is ListPreference) {
        setEntryAsSummary()
    }
}

internal fun PreferenceCategory.applySummaryToChildren() {
    val preferencesCount = preferenceCount
    for (i in 0 until preferencesCount) {
        val preference = getPreference(i)
        preference.applySummary()
    }
}
