/*
 * Maps the stored theme preference to a theme style resource, falling back by license type.
 */
package app.util

import android.content.Context
import androidx.preference.PreferenceManager
import app.config.ProductConstants
import app.market.LicenseType
import com.beldetor.gpsdataplus.R

class ThemeHelper(private val context: Context) {
    private val prefs =
        PreferenceManager.getDefaultSharedPreferences(context)

    fun getThemeStyle(): Int {
        // The preference is stored as a string, so the integer default is converted to a string to
        // compare against the keys 1 to 3.
        return when (prefs.getString(
            context.getString(R.string.preference_key_theme_name),
            context.resources.getInteger(R.integer.default_theme_value).toString()
        )) {
            "1" -> R.style.Theme_Jedil_BluePlain
            "2" -> R.style.Theme_Jedil_LightOrange
            "3" -> R.style.Theme_Jedil_BlueTransparent
            else -> if (ProductConstants.PAID != LicenseType.FREE) {
                // Any other value picks the transparent theme, unless the product is the free
                // license.
                R.style.Theme_Jedil_BlueTransparent
            } else {
                R.style.Theme_Jedil_BluePlain
            }
        }
    }
}
