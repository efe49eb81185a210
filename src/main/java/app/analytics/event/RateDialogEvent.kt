/*
 * Rate dialog screen event that keeps Trackable's empty default parameter list.
 */
package app.analytics.event

import app.analytics.di.ScreenEvent
import app.tracking.names.EventName

class RateDialogEvent : ScreenEvent {
    override val event: EventName
        get() = EventName.SCREEN_RATE_DIALOG
}
