/*
 * Dagger component, scoped as a singleton, that builds the object graph from the four listed
 * modules and injects fields into the listed screens and dialogs. Several modules take the
 * Application as a dependency, so the builder must receive it before build is called.
 */
package app.di

import android.app.Application
import app.di.module.AnalyticsModule
import app.di.module.GpsServiceModule
import app.di.module.HelperModule
import app.di.module.MoshiModule
import app.satellites.GeocodingFragment
import app.satellites.GaugeFragment
import app.satellites.AssistedGpsFragment
import app.satellites.SatellitesFragment as SkyFragment
import app.satellites.StatsFragment
import app.compass.dialog.AgpsDialog
import app.compass.dialog.RateAppDialog
import app.ui.map.MapFragment
import app.di.settings.SatellitesFragment
import app.ui.tabs.TabsFragment
import app.di.config.UtilsFragment
import com.beldetor.gpsdata.activities.MainActivity
import com.beldetor.gpsdata.preferences.tabs.OrderListFragment
import dagger.BindsInstance
import dagger.Component
import javax.inject.Singleton

@Singleton
@Suppress("ComplexMethod", "TooManyFunctions")
@Component(
    modules = [
        GpsServiceModule::class,
        HelperModule::class,
        AnalyticsModule::class,
        MoshiModule::class
    ]
)
interface AppComponent {
    @Component.Builder
    interface Builder {
        fun build(): AppComponent
        @BindsInstance
        fun setApplication(application: Application): Builder
    }

    /**
     * Members injection goes by the declared parameter type, so a subclass passed here gets only
     * this type's fields injected.
     */
    fun inject(fragment: SatellitesFragment)
    fun inject(dialog: AgpsDialog)
    fun inject(fragment: GeocodingFragment)
    fun inject(fragment: GaugeFragment)
    fun inject(fragment: UtilsFragment)
    fun inject(fragment: TabsFragment)
    fun inject(fragment: OrderListFragment)
    fun inject(dialog: RateAppDialog)
    fun inject(fragment: MapFragment)
    fun inject(activity: MainActivity)
    fun inject(fragment: StatsFragment)
    /**
     * SkyFragment is app.satellites.SatellitesFragment, aliased to tell it apart from the
     * app.di.settings class injected above.
     */
    fun inject(fragment: SkyFragment)
    fun inject(fragment: AssistedGpsFragment)
}
