package app.ui.adapters

import android.view.View
import android.widget.AdapterView

/**
 * Base [AdapterView.OnItemSelectedListener] that ignores selection events.
 *
 * Extend this class and override only the callbacks you care about, instead of
 * implementing both methods unconditionally.
 *
 * Example:
 * ```kotlin
 * spinner.onItemSelectedListener = object : NoOpItemSelectedListener() {
 *     override fun onItemSelected(parent: AdapterView<*>?, v: View?, pos: Int, id: Long) {
 *         handleSelection(pos)
 *     }
 * }
 * ```
 */
open class NoOpItemSelectedListener : AdapterView.OnItemSelectedListener {
    /**
     * Both callbacks do nothing by default. onNothingSelected fires when the selection vanishes,
     * for example when the adapter becomes empty.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = Unit
    override fun onNothingSelected(parent: AdapterView<*>?) = Unit
}
