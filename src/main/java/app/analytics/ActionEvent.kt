/*
 * Open ScreenEvent whose event name is fixed by the constructor argument.
 */
package app.analytics

import app.analytics.di.ScreenEvent
import app.tracking.names.EventName

open class ActionEvent(
    private val name: EventName
) : ScreenEvent {

    override val event: EventName
        get() = name
}
