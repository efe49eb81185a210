/*
 * ScreenEvent with no constructor arguments whose event is always EVENT_RATE_NEVER.
 */
package app.tracking.names.rate

import app.analytics.di.ScreenEvent
import app.tracking.names.EventName

class RateNeverEvent : ScreenEvent {

    private val action = EventName.EVENT_RATE_NEVER

    override val event: EventName
        get() = action
}
