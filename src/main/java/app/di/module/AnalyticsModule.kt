/*
 * Supplies the FirebaseAnalytics instance and an EventDispatcher whose one registration sends
 * ScreenEvent to the Firebase sink.
 */
package app.di.module

import android.app.Application
import app.analytics.EventDispatcher
import app.analytics.di.FirebaseSink
import app.analytics.di.ScreenEvent
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.Module
import dagger.Provides

@Module
class AnalyticsModule {

    @Provides
    fun provideFirebaseAnalytics(application: Application): FirebaseAnalytics =
        FirebaseAnalytics.getInstance(application)

    /**
     * Unscoped, so each injection builds a new dispatcher; apply runs register on the builder
     * before build() is called.
     */
    @Provides
    fun provideEventDispatcher(firebaseTracker: FirebaseSink): EventDispatcher = EventDispatcher.DispatcherBuilder().apply {
        register(ScreenEvent::class.java, firebaseTracker)
    }.build()
}
