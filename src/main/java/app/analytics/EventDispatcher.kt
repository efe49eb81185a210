package app.analytics

import app.analytics.di.Trackable

/**
 * Private constructor, so instances come only from DispatcherBuilder.
 */
class EventDispatcher private constructor(
    private val trackers: Map<Class<*>, EventTracker<*>>
) : EventTracker<Trackable> {

    // Forwards the event to every tracker registered for a class the event is an instance of.
    @Suppress("UNCHECKED_CAST")
    override fun track(event: Trackable) = trackers.forEach { (clazz, tracker) ->
        if (clazz.isInstance(event))
            (tracker as EventTracker<Trackable>).track(event)
    }

    class DispatcherBuilder {
        /**
         * LinkedHashMap keeps registration order, so matching trackers run in that order.
         */
        private val trackers = LinkedHashMap<Class<*>, EventTracker<*>>()

        /**
         * Because of `in T`, a tracker for a supertype can be registered for a subtype class.
         */
        fun <T : Trackable> register(clazz: Class<T>, tracker: EventTracker<in T>): DispatcherBuilder {
            // Registering the same class again replaces the earlier tracker; its position stays.
            trackers[clazz] = tracker
            return this
        }

        fun build() = EventDispatcher(trackers)
    }
}
