/*
 * Logs a ScreenEvent to Firebase Analytics under its event name's value, with its parameters
 * converted to a Bundle.
 */
package app.analytics.di

import app.analytics.EventTracker
import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseSink(
    private val analytics: FirebaseAnalytics,
    private val converter: BundleConverter
) : EventTracker<ScreenEvent> {
    override fun track(event: ScreenEvent) {
        analytics.logEvent(event.event.value, converter.toBundle(event.params))
    }
}
