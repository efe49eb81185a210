/*
 * Single-method sink for events of type T; EventDispatcher implements and forwards through it.
 */
package app.analytics

interface EventTracker<T> {
    fun track(event: T)
}
