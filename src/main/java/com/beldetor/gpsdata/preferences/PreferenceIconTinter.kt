package com.beldetor.gpsdata.preferences

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

/**
 * Sets a tinted icon on the fragment's preference with the given key. A key with no preference on
 * the screen is skipped.
 */
class PreferenceIconTinter(private val fragment: PreferenceFragmentCompat) {

    fun tintPreferenceIcon(@StringRes keyRes: Int, @DrawableRes iconRes: Int, @ColorInt color: Int) {
        val preference = fragment.findPreference<Preference>(fragment.getString(keyRes)) ?: return
        val icon = requireNotNull(AppCompatResources.getDrawable(fragment.requireContext(), iconRes))
        DrawableCompat.setTint(icon, color)
        preference.icon = icon
    }
}
