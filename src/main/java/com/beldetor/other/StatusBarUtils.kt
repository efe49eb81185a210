/*
 * Shows or hides the status bar by setting or clearing only FLAG_FULLSCREEN. Every other window
 * flag is kept, and the altered attributes are assigned back to the window.
 */
package com.beldetor.other

import android.app.Activity
import android.view.WindowManager

fun Activity.hideStatusBar() {
    window.attributes = window.attributes.apply {
        flags = flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
    }
}

fun Activity.setStatusBarVisibility(shouldBeShown: Boolean) {
    if (shouldBeShown) {
        showStatusBar()
    } else {
        hideStatusBar()
    }
}

fun Activity.showStatusBar() {
    window.attributes = window.attributes.apply {
        flags = flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
    }
}
