/*
 * Turns a spinner position into a mode number for the callback: positions 0 and 1 pass through
 * unchanged, and every other position, such as 4, becomes 2.
 */
package app.ui.listeners

import android.view.View
import android.widget.AdapterView

import app.ui.adapters.NoOpItemSelectedListener

internal class ModeSpinnerListener(
    private val listener: (Int) -> Unit
) : NoOpItemSelectedListener() {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val mode = when (position) {
            0 -> 0
            1 -> 1
            else -> 2
        }
        listener(mode)
    }
}
