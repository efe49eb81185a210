/*
 * Shows live GPS statistics by subscribing in onStart to five GpsDataSource streams (first-fix
 * time, satellite counts, GPS state, location and altitude) and clearing them in onStop. Each
 * location is copied into the location field and drives the coordinate rows through the Renderer,
 * the altitude row, the accuracy, speed and bearing texts, the UTC and local times, sunrise and
 * sunset, and the sun map marker. The location and the first-fix text are saved in the instance
 * bundle and restored in onCreate before the view exists. The order matters: onCreateView builds
 * the rows, onActivityCreated injects dependencies and greys the values, then onStart and onResume
 * build the renderer.
 */
package app.satellites

import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import com.luckycatlabs.sunrisesunset.dto.Location as GeoPoint
import com.luckycatlabs.sunrisesunset.SunriseSunsetCalculator as SunCalculator
import com.google.android.gms.maps.model.LatLng
import app.config.ViewIds.accuracy_icon
import app.config.ViewIds.accuracy_value_text
import app.config.ViewIds.bearing_icon
import app.config.ViewIds.bearing_value_text
import app.config.ViewIds.firstfix_value_text
import app.config.ViewIds.icon_calendar
import app.config.ViewIds.map_icon
import app.config.ViewIds.position_icon
import app.config.ViewIds.satellites_fixed_to_all_value_text
import app.config.ViewIds.showSpeedometer
import app.config.ViewIds.speed_value_text
import app.config.ViewIds.sunmap_view
import app.config.ViewIds.sunrise_value
import app.config.ViewIds.sunset_value
import app.config.ViewIds.time_local_value
import app.config.ViewIds.time_utc_value
import app.config.ViewIds.use_address_button
import com.beldetor.gps.views.SunMapView
import app.util.ShareHelper
import com.beldetor.gpsdata.activities.MapsActivity
import app.analytics.EventDispatcher
import app.tracking.names.location.CopyLocationEvent
import app.tracking.names.location.OpenMenuEvent
import app.tracking.names.location.ReGeocodeLocationEvent
import app.tracking.names.location.ShareLocationEvent
import app.tracking.names.location.ShowMapLocationEvent
import com.beldetor.gpsdata.app.GpsDataApp
import app.coordinates.UnitSettings
import app.location.GpsState
import app.cache.di.AltitudeData
import app.cache.di.GpsDataSource
import app.cache.di.NumberOfSatellites
import app.compass.dialog.GeocodingResultsDialog
import app.ui.rows.Renderer
import app.ui.rows.RowView
import app.ui.rows.Rows
import app.ui.rows.RowsFactory
import com.beldetor.gpsdata.tasks.AddressLookup
import com.beldetor.gpsdata.tasks.AddressNotFoundException
import com.beldetor.gpsdataplus.R
import app.core.popup.PopupMenuHelper
import app.scheduler.SchedulerProvider
import com.beldetor.tools.ToastUtils
import app.theme.getColorFromTheme
import app.theme.TintUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.abs

/**
 * Class responsible for creating fragment with GPS statistics.
 */
class StatsFragment : Fragment() {

    /**
     * Asks unitSettings for a renderer over the current rows, so it depends on injection in
     * onActivityCreated. If a location is already stored, from the bundle or an earlier emission,
     * it is drawn at once instead of waiting for the next fix.
     */
    private fun setupRenderer(rowsSet: Rows) {
        renderer = unitSettings.getPositionRenderer(requireActivity(), rowsSet)
        renderer.setup()
        location?.let {
            updateRenderer(it)
            updateTimes(it)
        }
    }

    /**
     * Theme colorOnSurface, read in onCreateView and used only to tint the icons.
     */
    private var iconColor: Int = 0

    /**
     * Read from the same theme attribute as iconColor; resetTextColor puts it back on the value
     * views after each location.
     */
    private var textColor: Int = 0

    /**
     * Built by RowsFactory in onCreateView; holds the coordinate rows that the renderer fills and
     * that setTextColor recolours as one group.
     */
    private lateinit var rowsSet: Rows

    /**
     * Wraps the row in position_row_four_container; only updateAltitudeRow writes its value.
     */
    private lateinit var rowAltitude: RowView

    /**
     * Uses the current renderer, so shared and copied text follows the unit format chosen in
     * settings.
     */
    private fun formatCoordinates(location: Location): String =
        renderer.toText(LatLng(location.latitude, location.longitude))

    /**
     * The accuracy is truncated to Int before formatting, so 4.8 becomes 4; a location without
     * accuracy shows the dash string.
     */
    private fun formatAccuracy(location: Location) = when {
        location.hasAccuracy() -> unitSettings.formatLength(location.accuracy.toInt())
        else -> getString(R.string.empty_dash)
    }

    /**
     * Shows the dash when no location is stored. When the reported altitude is stable, it shows
     * the altitude field from AltitudeData; otherwise it shows the location's own altitude. Both
     * values are truncated to Int.
     */
    private fun formatAltitude(): String {
        return location?.let {
            if (isAltitudeStable(it.altitude)) unitSettings.formatLength(altitude.toInt()) else unitSettings.formatLength(
                it.altitude.toInt()
            )
        } ?: getString(R.string.empty_dash)
    }

    /**
     * The bearing is truncated to whole units before formatting, so 359.7 becomes 359.
     */
    private fun formatBearing(location: Location) = when {
        location.hasBearing() -> unitSettings.formatBearing(location.bearing.toInt())
        else -> getString(R.string.empty_dash)
    }

    /**
     * Unlike accuracy and bearing, the speed is passed on as a Float without truncation.
     */
    private fun formatSpeed(location: Location) = when {
        location.hasSpeed() -> unitSettings.formatSpeed(location.speed)
        else -> getString(R.string.empty_dash)
    }

    /**
     * Returns true when the reported altitude is within 5.0 of altitude plus geoidalHeight. With
     * altitude 100, geoidal height 40 and a reported 142, |142 - 140| = 2, so the row shows 100.
     * Until any AltitudeData arrives both fields are 0, so the reported value is compared against 0.
     */
    private fun isAltitudeStable(reportedAltitude: Double): Boolean {
        // The comparison is strict: a difference of exactly 5.0 counts as not stable, so the
        // reported altitude is shown.
        return abs(reportedAltitude - (altitude + geoidalHeight)) < 5.0
    }

    /**
     * Stores both values before redrawing, because formatAltitude reads these fields together with
     * the stored location.
     */
    private fun onAltitudeInfoChanged(info: AltitudeData) {
        altitude = info.altitudeOverSeaLevel
        geoidalHeight = info.geoidalHeight
        updateAltitudeRow()
    }

    /**
     * toSeconds truncates, so 12500 ms shows as "12s".
     */
    private fun onFirstFixTimeChange(value: Long) =
        updateFixTimeText("${TimeUnit.MILLISECONDS.toSeconds(value)}s")

    /**
     * Fills the x_slash_y string with the fixed count first and the total second.
     */
    private fun onGpsSatellitesCountChange(count: NumberOfSatellites) {
        requireView().findViewById<TextView>(satellites_fixed_to_all_value_text).apply {
            text =
                    getString(R.string.x_slash_y, count.fixedSatellites, count.totalSatellites)
        }
    }

    /**
     * Only Waiting and TurnedOff react. All values turn grey, but only accuracy, speed and bearing
     * are replaced by the dash; the coordinates, altitude and times keep their last values. The
     * normal colour comes back only with the next location.
     */
    private fun onGpsStatusChange(gpsState: GpsState) {
        when (gpsState) {
            GpsState.Waiting, GpsState.TurnedOff -> {
                setDisabledTextColor()
                val noData = getString(R.string.empty_dash)
                requireView().findViewById<TextView>(accuracy_value_text).apply { text = noData }
                requireView().findViewById<TextView>(speed_value_text).apply { text = noData }
                requireView().findViewById<TextView>(bearing_value_text).apply { text = noData }
            }
            else -> {}
        }
    }

    private fun onLocationChanged(location: Location) {
        // Keeps its own copy for the menu actions and the saved state. The rest of this method
        // formats the parameter.
        this.location = Location(location)

        updateRenderer(location)

        requireView().findViewById<TextView>(accuracy_value_text).apply {
            text = formatAccuracy(location)
        }

        requireView().findViewById<TextView>(speed_value_text).apply {
            text = formatSpeed(location)
        }

        requireView().findViewById<TextView>(bearing_value_text).apply {
            text = formatBearing(location)
        }

        // Undoes the grey set by onGpsStatusChange or onActivityCreated.
        resetTextColor()

        // The button is enabled now, because location was just set.
        updateAddressButton()
        // Also moves the sun map marker, through updateSunMap.
        updateTimes(location)
    }

    /**
     * Called on both location and altitude updates, because its value depends on both sources.
     */
    private fun updateAltitudeRow() {
        rowAltitude.setValue(formatAltitude())
    }

    /**
     * Draws the coordinates, then refreshes the altitude row, since the altitude shown depends on
     * the new location.
     */
    private fun updateRenderer(location: Location) {
        renderer.render(LatLng(location.latitude, location.longitude))
        updateAltitudeRow()
    }

    private fun resetTextColor() {
        setTextColor(textColor)
    }

    /**
     * Recolours every value view, including the rows and the first-fix, time and sun texts; icons
     * keep their tint.
     */
    private fun setTextColor(color: Int) {
        rowsSet.setValueColor(color)
        rowAltitude.valueView.setTextColor(color)

        requireView().findViewById<TextView>(firstfix_value_text).setTextColor(color)
        requireView().findViewById<TextView>(speed_value_text).setTextColor(color)
        requireView().findViewById<TextView>(bearing_value_text).setTextColor(color)
        requireView().findViewById<TextView>(accuracy_value_text).setTextColor(color)

        requireView().findViewById<TextView>(time_utc_value).setTextColor(color)
        requireView().findViewById<TextView>(time_local_value).setTextColor(color)
        requireView().findViewById<TextView>(sunrise_value).setTextColor(color)
        requireView().findViewById<TextView>(sunset_value).setTextColor(color)
    }

    /**
     * Grey marks values as absent or stale until resetTextColor runs.
     */
    private fun setDisabledTextColor() = setTextColor(Color.GRAY)

    private fun updateFixTimeText(value: String) {
        // The field updates even without a view, so it is still saved in the bundle and shown
        // later by onActivityCreated.
        fixTime = value

        // The safe call means the text is written only while a view exists.
        view?.findViewById<TextView>(firstfix_value_text)?.text = fixTime
    }

    @Inject
    lateinit var unitSettings: UnitSettings

    @Inject
    lateinit var appTracker: EventDispatcher

    @Inject
    lateinit var gpsRepository: GpsDataSource

    @Inject
    lateinit var geoCoderRepository: AddressLookup

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    private lateinit var renderer: Renderer<LatLng>

    /**
     * Both formatters are shared. updateTimes switches their time zone on each call, so they end
     * up on the device zone.
     */
    private val dateFormat = DateFormat.getDateInstance(DateFormat.SHORT)
    private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())

    /**
     * Come from AltitudeData; both are 0 until the first emission.
     */
    private var altitude = 0.0f
    private var geoidalHeight = 0.0f

    /**
     * The formatted first-fix text, saved under FIXTIME_VALUE so it can be restored after
     * recreation.
     */
    private var fixTime: String? = null

    /**
     * Holds the five stream subscriptions and any pending address lookup. clear() in onStop
     * disposes them but keeps the container usable for the next onStart.
     */
    private val disposables = CompositeDisposable()

    /**
     * The last fix, or the one restored from the bundle; null until either exists. It gates the
     * menu actions and the address button.
     */
    private var location: Location? = null

    /**
     * Replaces the content of mainFragHolder with a GaugeFragment. Because the transaction is
     * added to the back stack, Back returns here; the four fades cover enter, exit, pop enter and
     * pop exit.
     */
    private fun setupSpeedometerButton() =
        requireView().findViewById<Button>(showSpeedometer).setOnClickListener {
            requireActivity().supportFragmentManager.beginTransaction().apply {
                addToBackStack(null)
                setCustomAnimations(
                    android.R.anim.fade_in, android.R.anim.fade_out,
                    android.R.anim.fade_in, android.R.anim.fade_out
                )
                replace(R.id.mainFragHolder, GaugeFragment.newInstance())
                commit()
            }
        }

    /**
     * Does nothing while no location is stored.
     */
    private fun updateSunMap() {
        //update sun view
        location?.let {
            with(requireView().findViewById(sunmap_view) as SunMapView) {
                setMarkerPosition(it.latitude, it.longitude)
            }
        }
    }

    private fun updateTimes(location: Location) {
        updateSunMap()

        // The UTC and local texts both use the fix's own timestamp, not the clock.
        val date = Date(location.time)

        //prepare utc time
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        timeFormat.timeZone = TimeZone.getTimeZone("UTC")
        val dateString = dateFormat.format(date) + "  " + timeFormat.format(date)

        //prepare local time
        dateFormat.timeZone = TimeZone.getDefault()
        timeFormat.timeZone = TimeZone.getDefault()
        val localDateString = dateFormat.format(date) + "  " + timeFormat.format(date)

        //update sunset and rise time
        with(SunCalculator(GeoPoint(location.latitude, location.longitude), TimeZone.getDefault().id)) {
            val now = Calendar.getInstance()

            val sunsetTime = getOfficialSunsetForDate(now)
            val sunriseTime = getOfficialSunriseForDate(now)

            requireView().findViewById<TextView>(sunrise_value).text = sunriseTime
            requireView().findViewById<TextView>(sunset_value).text = sunsetTime
        }

        //update time
        requireView().findViewById<TextView>(time_utc_value).text = dateString
        requireView().findViewById<TextView>(time_local_value).text = localDateString
    }

    /**
     * Enabled only once a location exists, since every menu action needs one.
     */
    private fun updateAddressButton() {
        with(requireView().findViewById<Button>(use_address_button)) {
            isEnabled = location != null
        }
    }

    private fun showPopupMenu() {
        // The popup is anchored to the address button, centred on it.
        val popup = PopupMenu(
            requireContext(),
            requireView().findViewById<Button>(use_address_button),
            Gravity.CENTER
        )

        PopupMenuHelper.showIcons(popup)
        popup.menuInflater.inflate(R.menu.menu_popup_position, popup.menu)
        popup.setOnMenuItemClickListener(menuListener)
        popup.show()

        // Tracked each time the menu opens, whichever item is picked later.
        appTracker.track(OpenMenuEvent())
    }

    /**
     * Looks up addresses on the io scheduler and handles the result on the main thread. It is
     * added to disposables, so onStop drops a pending lookup. An AddressNotFoundException or an
     * empty list shows the not-found toast, other errors show a generic toast, and a non-empty
     * list opens GeocodingResultsDialog.
     */
    private fun requestAddress(location: Location) {
        disposables.add(
            geoCoderRepository
                .reverseGeocodeAddresses(location.latitude, location.longitude)
                .subscribeOn(schedulerProvider.io)
                .observeOn(schedulerProvider.mainThread).subscribeBy(
                    onError = {
                        if (it is AddressNotFoundException)
                            ToastUtils.show(context, R.string.address_could_not_be_found)
                        else
                            ToastUtils.show(context, "problem")
                    }
                ) { result ->
                    with(result) {
                        if (result.isNotEmpty())
                            GeocodingResultsDialog.create(this).show(parentFragmentManager, "Te")
                        else
                            ToastUtils.show(context, R.string.address_could_not_be_found)
                    }
                })
    }

    /**
     * Reads the stored location once, so every action uses the same fix. With no location, no item
     * does anything. Each action tracks its event before acting, and the listener returns false.
     */
    private val menuListener = object : PopupMenu.OnMenuItemClickListener {
        override fun onMenuItemClick(item: MenuItem): Boolean {
            val location = this@StatsFragment.location
            if (location != null) {
                when (item.itemId) {
                    R.id.geo_share -> {
                        appTracker.track(ShareLocationEvent())
                        ShareHelper.shareText(requireActivity(), formatCoordinates(location))
                    }
                    R.id.geo_copy_to_clipboard -> {
                        appTracker.track(CopyLocationEvent())
                        ShareHelper.copyToClipboard(requireContext(), formatCoordinates(location))
                    }
                    R.id.geo_show_on_map -> {
                        appTracker.track(ShowMapLocationEvent())
                        if (this@StatsFragment.location != null) {
                            MapsActivity.launchFromLocation(context, location)
                        } else {
                            ToastUtils.show(context, R.string.position_not_found)
                        }
                    }
                    R.id.geo_resolve_address -> {
                        appTracker.track(ReGeocodeLocationEvent())
                        requestAddress(location)
                    }
                }
            }
            return false
        }
    }

    /**
     * Location is Parcelable, so the whole fix goes into the bundle. The keys must match the ones
     * read in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.run {
            putParcelable("LOCATION_VALUE", location)
            putString("FIXTIME_VALUE", fixTime)
        }
    }

    override fun onStart() {
        super.onStart()

        // Each stream gets its own handler that drops errors. A failed stream then stays silent
        // until the next onStart subscribes again.
        disposables.add(gpsRepository.getTimeToFirstFix()
            .subscribeBy(onError = FixTimeErrorIgnorer, onNext = ::onFirstFixTimeChange))
        disposables.add(gpsRepository.getSatelliteCount()
            .subscribeBy(onError = SatellitesErrorIgnorer, onNext = ::onGpsSatellitesCountChange))
        disposables.add(gpsRepository.getGpsState()
            .subscribeBy(onError = GpsStateErrorIgnorer, onNext = ::onGpsStatusChange))
        disposables.add(gpsRepository.getLocation()
            .subscribeBy(onError = LocationErrorIgnorer, onNext = ::onLocationChanged))
        disposables.add(gpsRepository.getAltitude()
            .subscribeBy(onError = AltitudeErrorIgnorer, onNext = ::onAltitudeInfoChanged))

        // Builds the renderer after the subscriptions, redrawing any location already stored.
        setupRenderer(rowsSet)
    }

    override fun onResume() {
        super.onResume()
        // A unit changed in the settings is reset only after onStart, so the renderer is rebuilt here
        // too.
        setupRenderer(rowsSet)
    }

    /**
     * Stops all updates and any pending lookup while the fragment is not visible.
     */
    override fun onStop() {
        super.onStop()

        disposables.clear()
    }

    /**
     * Injection must happen here, before onStart reads gpsRepository and unitSettings. Values
     * start grey until the first location arrives, and the first-fix text shows the restored value
     * or the dash.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (requireActivity().application as GpsDataApp).mainComponent.inject(this)

        setDisabledTextColor()

        with(requireView().findViewById<TextView>(firstfix_value_text)) {
            text = fixTime ?: getString(R.string.empty_dash)
        }

        with(requireView().findViewById<Button>(use_address_button)) {
            setOnClickListener { showPopupMenu() }
        }

        updateAddressButton()

        setupSpeedometerButton()
    }

    /**
     * Restores the saved state before the view is built, so setupRenderer and onActivityCreated
     * can show it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        savedInstanceState?.let { bundle ->
            location = bundle.getParcelable("LOCATION_VALUE")

            fixTime = bundle.getString("FIXTIME_VALUE")
        }
    }

    /**
     * Inflates the layout without attaching it, wraps the altitude row with its caption, builds
     * the coordinate rows and tints the icons. map_icon is looked up with a nullable call and
     * tinted only if it is found.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_stats, container, false).also { view ->
            rowAltitude = RowView(
                view,
                R.id.position_row_four_container,
                R.id.caption_text,
                R.id.value_text
            ).apply {
                setCaption(R.string.altitude)
            }
            rowsSet = RowsFactory().createRows(view)

            iconColor = requireContext().getColorFromTheme(R.attr.colorOnSurface)
            textColor = requireContext().getColorFromTheme(R.attr.colorOnSurface)

            TintUtils.tintAll(
                iconColor,
                arrayListOf(
                    view.findViewById<ImageView>(position_icon),
                    view.findViewById<ImageView>(accuracy_icon),
                    view.findViewById<ImageView>(bearing_icon),
                    view.findViewById<ImageView>(icon_calendar)
                )
            )

            view.findViewById<ImageView>(map_icon)?.let { TintUtils.tint(iconColor, it) }
        }
    }

    /**
     * Passed as onError to subscribeBy, so an error on the first-fix stream is consumed here
     * instead of being rethrown.
     */
    private object FixTimeErrorIgnorer : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            ignoreError(it)
        }

        @Suppress("UNUSED_PARAMETER")
        private fun ignoreError(it: Throwable) {
            // ignore
        }
    }

    /**
     * Consumes errors from the satellite-count stream in the same way.
     */
    private object SatellitesErrorIgnorer : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            ignoreError(it)
        }

        @Suppress("UNUSED_PARAMETER")
        private fun ignoreError(it: Throwable) {
            // ignore
        }
    }

    /**
     * Consumes errors from the GPS-state stream in the same way.
     */
    private object GpsStateErrorIgnorer : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            ignoreError(it)
        }

        @Suppress("UNUSED_PARAMETER")
        private fun ignoreError(it: Throwable) {
            // ignore
        }
    }

    /**
     * Consumes errors from the location stream in the same way.
     */
    private object LocationErrorIgnorer : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            ignoreError(it)
        }

        @Suppress("UNUSED_PARAMETER")
        private fun ignoreError(it: Throwable) {
            // ignore
        }
    }

    /**
     * Consumes errors from the altitude stream in the same way.
     */
    private object AltitudeErrorIgnorer : (Throwable) -> Unit {
        override fun invoke(it: Throwable) {
            ignoreError(it)
        }

        @Suppress("UNUSED_PARAMETER")
        private fun ignoreError(it: Throwable) {
            // ignore
        }
    }
}
