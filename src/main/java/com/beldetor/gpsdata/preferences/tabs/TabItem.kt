/*
 * Holds one tab's display data; position is the tab's fixed id as written in saved orders, not its
 * index in the list.
 */
package com.beldetor.gpsdata.preferences.tabs

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

class TabItem(
    val title: String,
    @StringRes val subtitleRes: Int,
    val position: Int,
    @DrawableRes val iconRes: Int
)
