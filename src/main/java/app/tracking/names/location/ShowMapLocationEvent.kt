/*
 * ScreenEvent with no constructor arguments whose event is always EVENT_ACTION_SHOW_MAP_LOCATION,
 * the map action.
 */
package app.tracking.names.location

import app.analytics.di.ScreenEvent
import app.tracking.names.EventName

class ShowMapLocationEvent : ScreenEvent {

    private val action = EventName.EVENT_ACTION_SHOW_MAP_LOCATION

    override val event: EventName
        get() = action
}
