package app.theme

import android.content.Context
import android.graphics.Color

/**
 * Reads a color attribute from the current theme.
 *
 * @param attr      the attribute ID, e.g. R.attr.colorOnBackground
 * @param default   color to return if attribute is missing
 */
fun Context.getColorFromTheme(attr: Int, default: Int = Color.WHITE): Int {
    // The value is copied out before recycle, because the TypedArray must not be read after
    // recycling.
    val typedArray = obtainStyledAttributes(intArrayOf(attr))
    val color = typedArray.getColor(0, default)
    typedArray.recycle()
    return color
}
