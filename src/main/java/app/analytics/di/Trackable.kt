package app.analytics.di

import app.tracking.names.EventName
import app.analytics.param.EventParam

/**
 * Params default to an empty list, so events without parameters need not override them.
 */
interface Trackable {

    /**
     * Represents tracked data
     *
     * @property params - provide event parameters
     * @property event - name of the event to be tracked
     */
    val params: List<EventParam<*>>
        get() = listOf()

    val event: EventName
}
