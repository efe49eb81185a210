/*
 * Sets one colour as the image tint of ImageViews; tintAll repeats tint for each view in list
 * order.
 */
package app.theme

import android.content.res.ColorStateList
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat

/**
 * Tints icons with one colour.
 */
object TintUtils {

    fun tint(color: Int, view: ImageView) {
        ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(color))
    }

    /**
     * An empty list changes nothing.
     */
    fun tintAll(color: Int, views: List<ImageView>) {
        views.forEach { tint(color, it) }
    }
}
