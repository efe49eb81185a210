/*
 * ScreenEvent with no constructor arguments whose event is always EVENT_ACTION_MENU_SETTINGS.
 */
package app.tracking.names.menu

import app.analytics.di.ScreenEvent
import app.tracking.names.EventName

class MenuSettingsEvent : ScreenEvent {

    private val action = EventName.EVENT_ACTION_MENU_SETTINGS

    override val event: EventName
        get() = action
}
