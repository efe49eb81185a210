/*
 * Provides a plain Moshi with no added adapters, built anew for each injection, and a single
 * RatePrefs tied to the Application.
 */
package app.di.module

import android.app.Application
import app.util.RatePrefs
import com.squareup.moshi.Moshi
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class MoshiModule {

    @Provides
    fun provideMoshi(): Moshi = Moshi.Builder()
        .build()

    @Provides
    @Singleton
    fun provideRatePrefs(application: Application): RatePrefs = RatePrefs(application)
}
