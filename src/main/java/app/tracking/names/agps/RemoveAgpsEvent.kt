/*
 * ScreenEvent with no constructor arguments whose event is always EVENT_ACTION_REMOVE_AGPS.
 */
package app.tracking.names.agps

import app.analytics.di.ScreenEvent
import app.tracking.names.EventName

class RemoveAgpsEvent : ScreenEvent {

    private val action = EventName.EVENT_ACTION_REMOVE_AGPS

    override val event: EventName
        get() = action
}
