/*
 * ScreenEvent with no constructor arguments whose event is always EVENT_ACTION_OPEN_GEOCODE.
 */
package app.tracking.names.open

import app.analytics.di.ScreenEvent
import app.tracking.names.EventName

class OpenGeocodeEvent : ScreenEvent {

    private val action = EventName.EVENT_ACTION_OPEN_GEOCODE

    override val event: EventName
        get() = action
}
