/*
 * ScreenEvent with no constructor arguments whose event is always
 * EVENT_ACTION_RE_GEOCODE_LOCATION, the re-geocode action.
 */
package app.tracking.names.location

import app.analytics.di.ScreenEvent
import app.tracking.names.EventName

class ReGeocodeLocationEvent : ScreenEvent {

    private val action = EventName.EVENT_ACTION_RE_GEOCODE_LOCATION

    override val event: EventName
        get() = action
}
