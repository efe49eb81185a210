package app.core.popup

import android.annotation.SuppressLint
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu

object PopupMenuHelper {

    /**
     * A popup menu hides item icons by default; this shows them.
     */
    @SuppressLint("RestrictedApi")
    fun showIcons(popupMenu: PopupMenu) {
        (popupMenu.menu as? MenuBuilder)?.setOptionalIconsVisible(true)
    }
}
