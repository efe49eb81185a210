/*
 * ScreenEvent with no constructor arguments whose event is always EVENT_ACTION_OPEN_MENU.
 */
package app.tracking.names.location

import app.analytics.di.ScreenEvent
import app.tracking.names.EventName

class OpenMenuEvent : ScreenEvent {

    private val action = EventName.EVENT_ACTION_OPEN_MENU

    override val event: EventName
        get() = action
}
