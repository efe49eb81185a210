/*
 * Hosts the app's tabbed main screen and ties live GPS data to its action bar. onCreate injects
 * dependencies, builds the toolbar and tabs fragment, then creates the StatusView that
 * onCreateOptionsMenu places in the action bar. onResume checks permissions and GPS, starts the
 * location, status and NMEA sources, and onPause stops them. Between onStart and onStop, three
 * repository streams drive the title, the status view and the no-GPS bottom sheet. actionBar and
 * statusView are shared by all of these handlers, so they must exist before any stream emits or
 * any check runs.
 */
package com.beldetor.gpsdata.activities

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.AdView
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.card.MaterialCardView
import app.config.ProductConstants
import app.config.ViewIds
import com.beldetor.gps.views.StatusView
import app.util.RatePrefs
import com.beldetor.gpsdata.app.GpsDataApp
import app.location.GpsLocationListener
import app.location.GpsState
import app.cache.di.GpsDataSource
import app.cache.di.NumberOfSatellites
import app.gps.nmea.NmeaSource
import app.gps.status.GpsStatusSource
import com.beldetor.gpsdata.preferences.PreferencesActivity
import app.analytics.EventDispatcher
import app.tracking.names.menu.MenuAgpsEvent
import app.tracking.names.menu.MenuSettingsEvent
import app.satellites.GaugeFragment
import app.compass.dialog.AgpsDialog
import app.compass.dialog.NoGpsDialog
import app.compass.dialog.RateAppDialog
import app.ui.tabs.TabsFragment
import app.coordinates.UnitSettings
import com.beldetor.gpsdataplus.R
import com.beldetor.other.GpsProviderChecker
import com.beldetor.other.NoOpSwipeListener
import com.beldetor.other.openLocationSettingsActivity
import com.beldetor.other.setStatusBarVisibility
import app.market.LicenseType
import app.market.prompt.PromptController
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

/**
 * Main activity class, holding the main fragment.
 */
class MainActivity : ThemedActivity() {

    /**
     * These fields are filled by the inject call in onCreate, so nothing may read them before that
     * call.
     */
    @Inject lateinit var displaySettings: DisplaySettings
    @Inject lateinit var locationManager: LocationManager
    @Inject lateinit var gpsStatusListener: GpsStatusSource
    @Inject lateinit var nmeaSource: NmeaSource
    @Inject lateinit var locationStatusListener: GpsLocationListener
    @Inject lateinit var gpsRepository: GpsDataSource
    @Inject lateinit var unitSettings: UnitSettings
    @Inject lateinit var rateDialogLogic: RatePrefs
    @Inject lateinit var appTracker: EventDispatcher

    private lateinit var toolbar: Toolbar
    private lateinit var statusView: StatusView

    private var showSatsInsteadOfName = false
    /**
     * Set when the activity returns from preferences. onResume reads it once and resets it, so the
     * rate dialog is offered at most once per settings visit.
     */
    private var unitsChanged = false
    /**
     * Holds the three subscriptions made in onStart. onStop uses clear rather than dispose, which
     * keeps the container usable for the next onStart.
     */
    private val disposables = CompositeDisposable()

    private lateinit var actionBar: ActionBar

    /**
     * On API 23 and above, both fine and coarse location must be granted before updates start. If
     * only one is granted, the request screen still opens, and its result comes back through
     * onActivityResult. Older versions grant permissions at install, so updates start directly.
     */
    private fun checkPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val hasFineLocationPermission =
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            val hasCoarseLocationPermission =
                ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
            if (hasFineLocationPermission == PackageManager.PERMISSION_GRANTED && hasCoarseLocationPermission == PackageManager.PERMISSION_GRANTED) {
                startGpsUpdates()
            } else {
                // asks for the location permissions, result comes back with request code 92
                StartPrivilegeNeedActivity.startForResult(
                    this,
                    92
                )
            }
        } else {
            startGpsUpdates()
        }
    }

    /**
     * Connected and Waiting differ only in the status icon, and both hide the no-GPS card.
     * TurnedOff also resets the title and shows the card.
     */
    private fun handleGpsStatusChange(state: GpsState) {
        when (state) {
            GpsState.Connected -> {
                statusView.showEnabled()
                hideNoGpsInfo()
            }
            GpsState.Waiting -> {
                statusView.showWaiting()
                hideNoGpsInfo()
            }
            GpsState.TurnedOff -> showGpsOff()
        }
    }

    private fun handleSatellitesCountChange(satInfo: NumberOfSatellites) {
        // Writes the satellite count as fixed/total into the action bar. For example, 5 fixed of
        // 11 total shows "5/11". Nothing is written when showSatsInsteadOfName is false.
        if (showSatsInsteadOfName)
            actionBar.setTitle("${satInfo.fixedSatellites}/${satInfo.totalSatellites}")
    }

    private fun hideNoGpsInfo() {
        val bottomSheetView = findViewById<MaterialCardView>(ViewIds.noGpsInfoContainer)
        bottomSheetView.visibility = View.GONE
    }

    /**
     * Each location emission stores elapsedRealtime as the last fix time. That clock is monotonic,
     * so changes to the wall clock do not shift it.
     */
    private fun updateTimestamp() {
        gpsStatusListener.setLastFixTime(SystemClock.elapsedRealtime())
    }

    /**
     * Runs only without saved state, because after recreation the fragment manager restores the
     * previous fragment and a replace would discard it. reloadTabs passes null to force the
     * rebuild.
     */
    private fun showMainFragment(savedInstanceState: Bundle?) {
        if (savedInstanceState == null) {
            val tabsFragment = TabsFragment.newInstance()
            val ft = supportFragmentManager.beginTransaction()
            ft.replace(R.id.mainFragHolder, tabsFragment)
            ft.commit()
        }
    }

    /** Rebuilds the tabs fragment, which reads the stored tab order again. */
    fun reloadTabs() = showMainFragment(null)

    private fun setupToolbar() {
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        // checkNotNull throws if no support action bar is set. actionBar must be set before
        // StatusView is created and before any title is written.
        actionBar = checkNotNull(supportActionBar)
        actionBar.setDisplayOptions(10)
    }

    /**
     * Runs after checkPermissions in refreshGpsState. When GPS is on it shows Waiting, which a
     * later Connected emission replaces.
     */
    private fun checkGpsEnabled() {
        // GPS might be turned off, so check again
        val isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        if (isGpsEnabled) {
            statusView.showWaiting()
        } else {
            showGpsOff()
        }
    }

    private fun showGpsOff() {
        actionBar.setTitle(R.string.activity_name)
        statusView.showDisabled()
        showNoGpsInfo()
    }

    /**
     * Called on every onResume and after a permission request that was not cancelled.
     */
    private fun refreshGpsState() {
        checkPermissions()
        checkGpsEnabled()
    }

    /**
     * Runs on each onResume, so display preferences changed in settings apply on return.
     */
    private fun applyScreenSettings() {
        statusView.setKeepScreenOn(displaySettings.isScreenOn)
        setStatusBarVisibility(displaySettings.isStatusBarVisible)
    }

    /**
     * This method is setting up swipe to dismiss for bottom sheet with information about GPS on/off.
     * On swipe gesture it's setting visibility of the bottom sheet container to `View.GONE`.
     */
    private fun setupNoGpsSwipe() {
        // Called from each showNoGpsInfo, so a new behavior replaces the previous one on the
        // card's layout params.
        @Suppress("ObjectLiteralToLambda")
        val behavior = SwipeDismissBehavior<MaterialCardView>()
            .apply { setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_ANY) }
        val bottomSheetView = findViewById<MaterialCardView>(ViewIds.noGpsInfoContainer)
        val params = bottomSheetView.layoutParams as CoordinatorLayout.LayoutParams

        params.behavior = behavior
        behavior.setListener(object : NoOpSwipeListener() {
            override fun onDismiss(view: View) {
                // The swipe hides the outer container, not only the card, so showNoGpsInfo must
                // make both visible again.
                findViewById<CoordinatorLayout>(ViewIds.bottomSheetContainer).visibility = View.GONE
            }
        })
    }

    private fun showNoGpsInfo() {
        setupNoGpsSwipe()

        val bottomSheetView = findViewById<MaterialCardView>(ViewIds.noGpsInfoContainer)
        bottomSheetView.visibility = View.VISIBLE
        // A swipe faded the card and hid its container.
        bottomSheetView.alpha = 1f
        // hideNoGpsInfo hides only the card, while a swipe hides this container, so both
        // visibilities are restored here.
        findViewById<CoordinatorLayout>(ViewIds.bottomSheetContainer).visibility = View.VISIBLE
        // The card is hidden before settings open. When the user returns, onResume checks GPS
        // again and shows the card again if GPS is still off.
        findViewById<Button>(ViewIds.turnOnGpsButton).setOnClickListener {
            hideNoGpsInfo()
            openLocationSettingsActivity()
        }
    }

    /**
     * Show dialog about rating the app
     */
    private fun showRateDialog() {
        // RatePrefs decides from its stored state whether to prompt. When it declines, nothing is
        // shown.
        if (rateDialogLogic.shouldAskToRate(this)) {
            val dialog = RateAppDialog.create()
            //show the dialog
            dialog.show(supportFragmentManager, "rate_dialog_tag")
        }
    }

    @SuppressLint("MissingPermission")
    private fun startGpsUpdates() {
        // The status source starts whether or not the provider is enabled. The NMEA source and
        // location updates start only when it is enabled.
        gpsStatusListener.start(locationManager)

        val isEnabled = GpsProviderChecker.isGpsEnabled(locationManager)
        if (isEnabled) {
            nmeaSource.start(locationManager)
            // A minimum time of 1000 ms and a minimum distance of 0 deliver a fix up to once per
            // second, even without movement.
            locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                1000L,
                0.0f,
                locationStatusListener
            )
        } else if (supportFragmentManager.findFragmentByTag("no_gps_dialog") == null) {
            val dialog = NoGpsDialog.create()
            //show the dialog
            dialog.show(supportFragmentManager, "no_gps_dialog")
        }
    }

    /**
     * onActivityResult runs before onResume, so unitsChanged is already set when onResume checks
     * it. After a granted request, refreshGpsState checks again and may open the request screen
     * once more if a permission is still missing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 143: returned from preferences, 92: returned from the permission request
        if (requestCode == 143)
        {
            unitSettings.resetCache()
            unitsChanged = true
        } else if (requestCode == 92) {
            if (resultCode == RESULT_CANCELED) {
                finish() // close app
            } else {
                refreshGpsState()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * On the gauge tab, back may show the rate dialog and then proceeds normally. Elsewhere, a
     * paid build shows a thanks prompt. A free build shows an advert prompt, or falls back to the
     * paid-thanks prompt. recordRun is called whichever branch runs. If any prompt was shown, back
     * is consumed and the activity stays open. An exception in this chain falls through to the
     * default back handling.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.findFragmentById(R.id.mainFragHolder) is GaugeFragment)
        {
            showRateDialog()
        }
        else
        {
            try {
                var promptShown = false

                if (GpsDataApp.buildVersion == LicenseType.PAID)
                    promptShown =
                        PromptController.showBoughtThanks(
                            this,
                            GpsDataApp.distributionChannel,
                            GpsDataApp.appName,
                            GpsDataApp.applicationId
                        )
                else if (GpsDataApp.buildVersion == LicenseType.FREE) {
                    promptShown =
                        PromptController.showAdvertDialog(
                            this,
                            GpsDataApp.distributionChannel,
                            GpsDataApp.appName,
                            GpsDataApp.applicationId
                        )

                    if (!promptShown)
                        promptShown =
                            PromptController.showPaidThanks(
                                this,
                                GpsDataApp.distributionChannel,
                                GpsDataApp.appName,
                                GpsDataApp.applicationId,
                                GpsDataApp.packageIdentifier
                            )
                }

                PromptController.recordRun(this)

                if (promptShown) return
            } catch (e: Exception) {
                //TODO warning, disable and check if exceptions are thrown
            }
        }

        super.onBackPressed()
    }

    /**
     * setupToolbar must precede the StatusView creation, which uses actionBar.themedContext.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.simple_tabs)

        (application as GpsDataApp).mainComponent.inject(this)

        setupToolbar()
        showMainFragment(savedInstanceState)

        // Create custom view to show GPS status
        statusView = StatusView(actionBar.themedContext)

        if (ProductConstants.PAID == LicenseType.FREE)
        {
            // The ad view is bound only when ProductConstants.PAID equals LicenseType.FREE. The
            // null-safe call skips layouts without ad_view, and the lifecycle is passed to
            // AdController.
            findViewById<AdView>(R.id.ad_view)?.let { adView -> AdController().bind(adView, lifecycle) }
        }
    }

    @SuppressLint("AlwaysShowAction")
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // This item is added before the menu is inflated, so the status view comes first, and it
        // is always shown as an action.
        val statusMenuItem = menu.add("status")
        statusMenuItem.actionView = statusView
        statusMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)

        menuInflater.inflate(R.menu.main_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The AGPS item falls through to super. Home returns false. Settings opens preferences with
     * code 143, which onActivityResult handles.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_item_agps -> {
                appTracker.track(MenuAgpsEvent())
                AgpsDialog.create().show(supportFragmentManager, "tag")
            }
            android.R.id.home -> return false
            R.id.action_item_settings -> {
                appTracker.track(MenuSettingsEvent())
                PreferencesActivity.startForResult(this, 143)
                return false
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Stops the three sources that startGpsUpdates may have started, but only while fine location
     * is granted.
     */
    override fun onPause() {
        super.onPause()
        // don't stop listeners if the permission check fails
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            == PackageManager.PERMISSION_GRANTED)
        {
            gpsStatusListener.stop(locationManager)
            locationManager.removeUpdates(locationStatusListener)
            nmeaSource.stop(locationManager)
        }
    }

    /**
     * This runs after onStart's subscriptions, so GPS state found here reaches handlers that are
     * already listening.
     */
    override fun onResume() {
        super.onResume()
        refreshGpsState()
        // showSatsInsteadOfName takes its value from isShowSatsInsteadOfName and decides whether
        // satellite counts are written to the action bar.
        showSatsInsteadOfName = displaySettings.isShowSatsInsteadOfName
        applyScreenSettings()
        if (unitsChanged)
        {
            unitsChanged = false
            showRateDialog()
        }
    }

    override fun onStart() {
        super.onStart()

        // Errors are swallowed, which ends the stream until the next onStart subscribes again.
        disposables.add(gpsRepository.getSatelliteCount()
            .subscribeBy(
                onError = {},
                onNext = ::handleSatellitesCountChange
            ))

        disposables.add(gpsRepository.getGpsState()
            .subscribeBy(
                onError = {},
                onNext = ::handleGpsStatusChange
            ))

        disposables.add(gpsRepository.getLocation()
            .subscribeBy(
                onError = {},
                onNext = {
                    updateTimestamp()
                }
            ))
    }

    override fun onStop() {
        super.onStop()
        // Ends all three subscriptions, so no handler touches the views while the activity is
        // stopped.
        disposables.clear()
    }
}
