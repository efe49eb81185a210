/*
 * ScreenEvent with no constructor arguments whose event is always EVENT_ACTION_OPEN_SPEEDGAUGE.
 */
package app.tracking.names.open

import app.analytics.di.ScreenEvent
import app.tracking.names.EventName

class OpenSpeedGaugeEvent : ScreenEvent {

    private val action = EventName.EVENT_ACTION_OPEN_SPEEDGAUGE

    override val event: EventName
        get() = action
}
