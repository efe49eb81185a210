/*
 * Holds one selectable satellite filter: an optional constellation, a label and an icon resource.
 */
package app.ui.adapters

import androidx.annotation.DrawableRes
import app.gnss.GnssConstellation

class SatelliteType(val type: GnssConstellation?, val text: String, @DrawableRes val iconRes: Int = 0)
