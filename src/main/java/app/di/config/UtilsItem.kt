/*
 * Holds the string and drawable resource ids that UtilsAdapter shows in one row.
 */
package app.di.config

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

internal class UtilsItem(
    @param:StringRes val titleResId: Int,
    @param:StringRes val subtitleResId: Int,
    @param:DrawableRes val iconResId: Int
)
