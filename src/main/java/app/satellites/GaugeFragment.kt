/*
 * Shows the device's current speed on a gauge and lets the user close the screen. onCreateView
 * inflates the layout and sets the needle to zero. onActivityCreated injects the location source
 * and unit settings and wires the close button. onStart subscribes to locations, and each speed is
 * converted and pushed to the gauge until onStop drops that subscription. onResume rebuilds the
 * gauge's label and scale only when the speed unit differs from the one remembered in lastUnit.
 */
package app.satellites

import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.coordinates.UnitSettings
import app.units.speed.SpeedUnit
import com.beldetor.gpsdata.app.GpsDataApp
import app.cache.di.GpsDataSource
import com.beldetor.gpsdataplus.R
import io.sule.gaugelibrary.GaugeView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

/**
 * Fragment showing the current speed on a gauge
 */
class GaugeFragment : Fragment() {

    /**
     * Read in onStart, which runs after the injection done in onActivityCreated.
     */
    @Inject
    lateinit var gpsRepository: GpsDataSource

    @Inject
    lateinit var unitSettings: UnitSettings

    /**
     * Unit the gauge scale was last built for; it starts null, so the first onResume with a
     * non-null unit configures the scale.
     */
    private var lastUnit: SpeedUnit? = null

    private val disposables = CompositeDisposable()

    private fun showSpeed(location: Location) {
        // location.speed is converted into the user's chosen unit before it becomes the needle
        // target.
        val speed = unitSettings.convertSpeed(location.speed)
        val gauge = requireView().findViewById<GaugeView>(app.config.ViewIds.gauge_view)
        gauge.setTargetValue(speed)
    }

    override fun onResume() {
        super.onResume()

        val newUnit = unitSettings.getSpeedUnit()
        if (lastUnit != newUnit) {
            val unitLabel = unitSettings.getSpeedLabel()
            requireView().findViewById<GaugeView>(app.config.ViewIds.gauge_view).setUnitText(unitLabel)
            val ranges = unitSettings.speedRanges
            requireView().findViewById<GaugeView>(app.config.ViewIds.gauge_view).setScale(
                ranges.minValue,
                ranges.maxValue,
                ranges.rangesRes,
                R.array.myRangeColors,
                ranges.fontSize,
                ranges.ticksStep
            )
        }
        // Stored after the comparison so the next resume checks against the unit now shown.
        lastUnit = newUnit
    }

    override fun onStart() {
        super.onStart()

        // subscribe with an empty error handler, the completion handler is left at its default
        disposables.add(
            gpsRepository.getLocation().subscribeBy(
                onError = { },
                onNext = this::showSpeed
            )
        )
    }

    override fun onStop() {
        super.onStop()

        // clear() rather than dispose() keeps the composite usable, so the next onStart can add a
        // fresh subscription.
        disposables.clear()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (requireActivity().application as GpsDataApp).mainComponent.inject(this)

        requireView().findViewById<com.google.android.material.button.MaterialButton>(app.config.ViewIds.closeButton)
            .setOnClickListener {
                // Pops the top back stack entry of the activity's fragment manager, returning to
                // whatever was shown before this gauge.
                requireActivity().supportFragmentManager.popBackStack()
            }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_gauge, container, false)
        view.findViewById<GaugeView>(app.config.ViewIds.gauge_view).setTargetValue(0f)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Static constructor for fragment
         */
        fun newInstance(): GaugeFragment {
            return GaugeFragment()
        }
    }

}
