/*
 * ScreenEvent with no constructor arguments whose event is always EVENT_RATE_LATER.
 */
package app.tracking.names.rate

import app.analytics.di.ScreenEvent
import app.tracking.names.EventName

class RateLaterEvent : ScreenEvent {

    private val action = EventName.EVENT_RATE_LATER

    override val event: EventName
        get() = action
}
