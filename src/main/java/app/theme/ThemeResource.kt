package app.theme

import android.content.Context

/**
 * Reads a resource attribute from the current theme.
 *
 * @param attr      the attribute ID
 * @return          the resolved resource ID, or null if not found
 */
fun Context.getResourceFromTheme(attr: Int): Int? {
    val typedArray = obtainStyledAttributes(intArrayOf(attr))
    // -1 is the "not found" sentinel and is mapped to null below.
    val resId = typedArray.getResourceId(0, -1)
    typedArray.recycle()
    return if (resId != -1) resId else null
}
