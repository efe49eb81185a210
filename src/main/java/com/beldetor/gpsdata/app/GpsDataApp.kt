package com.beldetor.gpsdata.app

import android.app.Application
import app.config.ProductConstants
import app.di.AppComponent
import app.di.DaggerAppComponent
import app.location.RxErrorHandler
import app.market.LicenseType
import app.market.MarketType
import io.reactivex.plugins.RxJavaPlugins

/**
 * The application: builds the dependency component once and holds this build's store identity.
 */
class GpsDataApp : Application() {

    lateinit var mainComponent: AppComponent

    override fun onCreate() {
        super.onCreate()
        RxJavaPlugins.setErrorHandler(RxErrorHandler())
        mainComponent = DaggerAppComponent.builder().setApplication(this).build()
    }

    companion object {
        /** This build's licence, as the product constants give it. */
        val buildVersion: LicenseType = ProductConstants.PAID
        val distributionChannel = MarketType.GooglePlay
        /** Publisher name for the store's developer page. */
        const val appName = "Beldetor"
        /** This app's own store package. */
        const val applicationId = "com.beldetor.gpsdataplus"
        /** The store package of the paid version. */
        const val packageIdentifier = "com.beldetor.gpsdataplus"
    }
}
