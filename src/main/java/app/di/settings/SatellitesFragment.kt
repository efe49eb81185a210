/*
 * Shows the device's satellites in a list that two spinners narrow by fix state and by
 * constellation. Once onStart subscribes to the repository, each emitted list goes to
 * onGpsSatellitesChanged, which stores it, runs it through SatelliteFilter and either fills the
 * adapter or shows an empty message. Each spinner listener updates its filter field and reruns
 * onGpsSatellitesChanged with the stored list, so the screen refilters without waiting for new
 * data. onActivityCreated injects the repository and builds the adapter, and this must happen
 * before onStart subscribes.
 */
package app.di.settings

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.di.GpsDataSource
import app.config.ViewIds
import app.gnss.GnssConstellation
import app.gnss.Satellite
import app.satellites.ConstellationNames
import app.theme.TintUtils
import app.theme.getColorFromTheme
import app.ui.adapters.SatelliteListAdapter
import app.ui.adapters.SatelliteType
import app.ui.adapters.SatelliteTypeAdapter
import app.ui.listeners.ConstellationSpinnerListener
import app.ui.listeners.ModeSpinnerListener
import com.beldetor.gpsdata.app.GpsDataApp
import com.beldetor.gpsdataplus.R
import com.beldetor.utils.ViewsUtils as ViewUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

class SatellitesFragment : Fragment(R.layout.fragment_satellites_list) {
    /**
     * Holds the repository subscription from onStart to onStop.
     */
    private val disposables = CompositeDisposable()
    private lateinit var adapter: SatelliteListAdapter

    /**
     * Starts at 0, which SatelliteFilter treats as showing every satellite whatever its fix state.
     */
    private var fixType: Int = 0
    /**
     * Last list received, kept so that a spinner change can refilter right away.
     */
    private var satellites: List<Satellite> = ArrayList()
    /**
     * Null means no constellation filter; getEmptyMessage also reads it to pick its wording.
     */
    private var constellationFilter: GnssConstellation? = null

    private val satelliteFilter = SatelliteFilter()

    @Inject
    lateinit var repository: GpsDataSource

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (requireActivity().application as GpsDataApp)
            .mainComponent
            .inject(this)

        // Order matters: SatelliteFilter reads positions 1 and 2 as fix states, and any other
        // value, including the first entry, as all.
        val fixItems = listOf("Fix", "Fixed", "No fix")

        // The visible text views stand in for the spinners; a tap opens the real spinner's
        // dropdown through performClick.
        requireView().findViewById<TextView>(ViewIds.fixFakeSpinner).setOnClickListener {
            requireView().findViewById<Spinner>(ViewIds.fixSpinner).performClick()
        }
        requireView().findViewById<TextView>(ViewIds.typeFakeSpinner).setOnClickListener {
            requireView().findViewById<AppCompatSpinner>(ViewIds.typeSpinner).performClick()
        }

        requireView().findViewById<Spinner>(ViewIds.fixSpinner).adapter = createSpinnerAdapter(fixItems)
        requireView().findViewById<Spinner>(ViewIds.fixSpinner).onItemSelectedListener =
            ModeSpinnerListener { mode ->
                fixType = mode
                // Reapplies the filters to the stored list using the new fix mode.
                onGpsSatellitesChanged(satellites)
            }

        // The first type item carries a null constellation, which clears the constellation filter.
        requireView().findViewById<AppCompatSpinner>(ViewIds.typeSpinner).adapter = createTypeAdapter(createTypeItems())
        requireView().findViewById<AppCompatSpinner>(ViewIds.typeSpinner).onItemSelectedListener =
            ConstellationSpinnerListener { constellation ->
                constellationFilter = constellation
                onGpsSatellitesChanged(satellites)
            }

        // Clicks on a satellite row are ignored
        adapter = SatelliteListAdapter(requireContext(), { satellite -> })
        requireView().findViewById<RecyclerView>(ViewIds.list).layoutManager = LinearLayoutManager(
            requireContext()
        )
        requireView().findViewById<RecyclerView>(ViewIds.list).adapter = adapter
        requireView().findViewById<RecyclerView>(ViewIds.list).setHasFixedSize(true)
        // Lets up to 25 row views of view type 0 wait in the pool for reuse.
        requireView().findViewById<RecyclerView>(ViewIds.list).recycledViewPool.setMaxRecycledViews(0, 25)
    }

    private fun onGpsSatellitesChanged(satellites: List<Satellite>) {
        // Stores a snapshot copy, so a later change to the caller's list does not alter what the
        // spinners refilter.
        this.satellites = satellites.toList()
        // requireView and getString need the fragment attached, so UI work is skipped when it is
        // not; the list is still stored for the next refilter.
        if (isAdded) {
            val filteredSatellites = satelliteFilter.filter(fixType, constellationFilter, satellites)
            adapter.satellites = filteredSatellites
            // Exactly one of the list and the empty view is visible after each update.
            if (!filteredSatellites.isEmpty()) {
                ViewUtils.hide(requireView().findViewById(ViewIds.emptyView))
                ViewUtils.show(requireView().findViewById(ViewIds.list))
            } else {
                requireView().findViewById<TextView>(ViewIds.emptyView).text = getEmptyMessage()
                ViewUtils.show(requireView().findViewById(ViewIds.emptyView))
                ViewUtils.hide(requireView().findViewById(ViewIds.list))
            }
        }
    }

    private fun createSpinnerAdapter(items: List<String>): ArrayAdapter<String> =
        ArrayAdapter<String>(
            requireContext(),
            R.layout.spinner_header_item, items
        ).apply {
            setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item)
        }

    private fun createTypeItems(): ArrayList<SatelliteType> {
        return ArrayList<SatelliteType>().apply {
            add(SatelliteType(null, getString(R.string.type)))
            add(SatelliteType(GnssConstellation.CONSTELLATION_GPS, "GPS", R.drawable.flag_usa))
            add(SatelliteType(GnssConstellation.CONSTELLATION_SBAS, "SBAS", 0))
            add(SatelliteType(GnssConstellation.CONSTELLATION_GLONASS, "GLONASS", R.drawable.flag_russia))
            add(SatelliteType(GnssConstellation.CONSTELLATION_QZSS, "QZSS", R.drawable.flag_japan))
            add(SatelliteType(GnssConstellation.CONSTELLATION_BEIDOU, "BeiDou", R.drawable.flag_china))
            add(SatelliteType(GnssConstellation.CONSTELLATION_GALILEO, "Galileo", R.drawable.flag_galileo))
            add(SatelliteType(GnssConstellation.CONSTELLATION_IRNSS, "IRNSS", R.drawable.flag_india_small))
        }
    }

    private fun createTypeAdapter(items: List<SatelliteType>): SatelliteTypeAdapter =
        SatelliteTypeAdapter(requireContext(), items)

    private fun getEmptyMessage(): String =
        constellationFilter?.let {
            getString(R.string.no_visible_satellites_of_type,
                ConstellationNames.constellationName(it)
            )
        }
            ?: getString(R.string.no_visible_satellites)

    override fun onStart() {
        super.onStart()
        disposables.add(
            repository
                .getSatellites()
                .subscribeBy(onError = { }, onNext = ::onGpsSatellitesChanged)
        )
    }

    override fun onStop() {
        super.onStop()
        // clear disposes the subscription but leaves the container reusable, so the next onStart
        // can add a new one.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tints the GPS icon with the theme's colorOnSurface so it matches the current theme.
        TintUtils.tint(
            requireContext().getColorFromTheme(R.attr.colorOnSurface),
            requireView().findViewById<ImageView>(ViewIds.gps_icon)
        )
    }
}
