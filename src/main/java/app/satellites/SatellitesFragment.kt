/*
 * Shows the satellites in view on a sky plot and as signal bars, along with counts of fixed and
 * total satellites. onActivityCreated injects the repository, builds both views in code, inserts
 * them into their containers and creates the azimuth provider from the display rotation. onStart
 * subscribes to satellite lists and counts until onStop clears them. onResume applies the box
 * preferences and, when the north box is on, rotates the sky plot with the azimuth until onPause
 * disposes that subscription.
 */
package app.satellites

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import app.compass.sensor.AzimuthProvider
import app.compass.sensor.CoordinateMapping
import app.gnss.Satellite
import com.beldetor.gps.views.SignalBarView
import com.beldetor.gps.views.SkyView
import com.beldetor.gpsdata.app.GpsDataApp
import app.cache.di.GpsDataSource
import app.cache.di.NumberOfSatellites
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import com.beldetor.gpsdataplus.R
import javax.inject.Inject

/**
 * Satellites info fragment
 */
class SatellitesFragment : Fragment() {

    @Inject
    lateinit var repository: GpsDataSource

    /**
     * Assigned in onActivityCreated; onResume or a satellite update reaching it earlier would
     * throw an uninitialized-property exception.
     */
    private lateinit var circleView: SkyView
    private var strengthView: SignalBarView? = null
    private lateinit var azimuthProvider: AzimuthProvider
    /**
     * Holds the azimuth subscription only while resumed with the north box enabled; disposing it
     * again in onPause when it is already disposed does nothing.
     */
    private var azimuthDisposable: Disposable? = null
    private val disposables = CompositeDisposable()

    /**
     * Falls back to ROTATION_0 when the fragment has no activity; the rotation is read once, when
     * azimuthProvider is built.
     */
    private fun getCoordinateMapping(): CoordinateMapping {
        return CoordinateMapping(activity?.let { activity ->
            activity.windowManager.defaultDisplay.rotation
        } ?: Surface.ROTATION_0)
    }

    /**
     * @return Retrieve saved preference key for drawing a north box, and provide default value.
     */
    private fun isNorthBoxEnabled(): Boolean {
        // A missing key defaults to true, so both boxes are drawn until the user turns them off.
        val preferences = PreferenceManager.getDefaultSharedPreferences(activity)
        return preferences.getBoolean(getString(R.string.preference_key_box_north), true)
    }

    /**
     * @return Retrieve saved preference key for drawing parallel box, and provide default value.
     */
    private fun isParallelBoxEnabled(): Boolean {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        return preferences.getBoolean(getString(R.string.preference_key_box_parallel), true)
    }

    private fun showSatelliteCount(numberOfSatellites: NumberOfSatellites) {
        val fixedView = requireView().findViewById<TextView>(app.config.ViewIds.fixedSatellitesText)
        fixedView.text = numberOfSatellites.fixedSatellites.toString()

        val allView = requireView().findViewById<TextView>(app.config.ViewIds.allSatellitesText)
        allView.text = numberOfSatellites.totalSatellites.toString()
    }

    private fun showSatellitesInformation(gnssSatellites: List<Satellite>) {
        // Both views receive the same copy, detached from the list instance the repository
        // emitted.
        val copiedList = ArrayList(gnssSatellites)
        circleView.setSatellites(copiedList)
        strengthView?.setSatellites(copiedList)
    }

    override fun onPause() {
        super.onPause()

        azimuthDisposable?.dispose()
    }

    override fun onResume() {
        super.onResume()

        // Read on every resume so a preference changed on another screen applies when the user
        // returns.
        circleView.setScaleParalelSetting(isParallelBoxEnabled())

        if (isNorthBoxEnabled()) {
            // subscribe with an empty error handler, the completion handler is left at its default
            azimuthDisposable = azimuthProvider.getAzimuthFlow().subscribeBy(
                onError = { },
                onNext = { circleView.setRotationAndRedraw(it) }
            )
        } else {
            // With the north box off the plot stays fixed at rotation 0.0, which also undoes any
            // rotation left by an earlier azimuth subscription.
            circleView.setRotationAndRedraw(0.0)
        }

    }

    override fun onStart() {
        super.onStart()

        // Errors are swallowed, so a failed stream stops updating until the next onStart
        // subscribes again.
        disposables.add(
            repository.getSatellites().subscribeBy(onError = { }, onNext = this::showSatellitesInformation)
        )
        disposables.add(
            repository.getSatelliteCount().subscribeBy(onError = { }, onNext = this::showSatelliteCount)
        )
    }

    override fun onStop() {
        super.onStop()
        // Stops both repository streams; clear() leaves the composite ready for the next onStart.
        disposables.clear()
    }

    /**
     * Injection runs here, before onStart reads repository. The views and azimuthProvider that
     * onResume uses are also created here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (requireActivity().application as GpsDataApp).mainComponent.inject(this)

        // Added at index 0 ahead of any children the layout declares, filling the container with
        // weight 1 and centered.
        circleView = SkyView(requireContext())
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            weight = 1f
            gravity = Gravity.CENTER
        }
        requireView().findViewById<LinearLayout>(app.config.ViewIds.skyCircleContainer).addView(
            circleView,
            0,
            layoutParams
        )

        strengthView = SignalBarView(requireContext())
        val container = requireView().findViewById<FrameLayout>(app.config.ViewIds.strengthViewContainer)
        container.addView(strengthView, 0, LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT,
            1f
        ))

        // Created after the views, since onResume needs both circleView and this provider.
        azimuthProvider = AzimuthProvider(
            requireContext(),
            getCoordinateMapping()
        )

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_satellites, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
