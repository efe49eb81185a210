/*
 * Contract: set row captions once, then fill rows or format text.
 */
package app.ui.rows

interface Renderer<T> {
    fun setup()

    fun render(value: T)

    fun toText(value: T): String
}
