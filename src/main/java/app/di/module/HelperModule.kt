/*
 * Unscoped provider, so every injection point gets its own DefaultSchedulerProvider behind the
 * SchedulerProvider interface.
 */
package app.di.module

import app.scheduler.DefaultSchedulerProvider
import app.scheduler.SchedulerProvider
import dagger.Module
import dagger.Provides

@Module
class HelperModule {

    @Provides
    fun provideSchedulerProvider(): SchedulerProvider = DefaultSchedulerProvider()
}
