/*
 * Reports EVENT_RATE_RATING with one LongParam, PARAMETER_RATE, holding the rating passed in.
 */
package app.tracking.names.rate

import app.analytics.di.ScreenEvent
import app.analytics.param.EventParam
import app.tracking.names.EventName
import app.tracking.names.ParameterName

class RateRatingEvent(rating: Long) : ScreenEvent {

    private val action = EventName.EVENT_RATE_RATING

    /**
     * Built once at construction, so params returns the same one-element list on every read.
     */
    private val parameters: List<EventParam<*>> = listOf<EventParam<*>>(
        EventParam.LongParam(
            ParameterName.PARAMETER_RATE,
            rating
        )
    )
    override val params: List<EventParam<*>>
        get() = parameters

    override val event: EventName
        get() = action
}
