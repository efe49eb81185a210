/*
 * Shows a fixed three-row menu of tools in a vertical list and turns a tap on a row into a tracked
 * event plus navigation. onCreateView inflates the layout and keeps the RecyclerView.
 * onActivityCreated runs later, injects appTracker, styles the list and attaches a UtilsAdapter
 * whose click callback routes to onItemClickListener. The row order built there must match the
 * position branches in onItemClickListener.
 */
package app.di.config

import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.analytics.EventDispatcher
import app.satellites.GaugeFragment
import app.tracking.names.open.OpenAgpsEvent
import app.tracking.names.open.OpenGeocodeEvent
import app.tracking.names.open.OpenSpeedGaugeEvent

import com.beldetor.gpsdata.activities.AssistedGpsActivity
import com.beldetor.gpsdata.activities.GeocodeAddressActivity
import com.beldetor.gpsdata.app.GpsDataApp
import com.beldetor.gpsdataplus.R

import javax.inject.Inject

/**
 * A simple [Fragment] subclass.
 * Use the [UtilsFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class UtilsFragment : Fragment() {
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (requireActivity().application as GpsDataApp).mainComponent.inject(this)

        val manager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = manager

        val dividerItemDecoration = DividerItemDecoration(requireContext(), manager.orientation)
        // Wraps the default divider in an InsetDrawable so each line is indented by the left and
        // right padding dimensions, with no vertical inset.
        dividerItemDecoration.setDrawable(InsetDrawable(
            dividerItemDecoration.drawable,
            resources.getDimensionPixelSize(R.dimen.tab_order_divider_left_padding), 0,
            resources.getDimensionPixelSize(R.dimen.tab_order_divider_right_padding), 0
        ))
        recyclerView.addItemDecoration(dividerItemDecoration)

        // Positions here are the contract with onItemClickListener: 0 is the speedometer, 1 is
        // geocoding and 2 is A-GPS management, so inserting or reordering entries requires
        // changing the when branches too.
        val items: MutableList<UtilsItem> = ArrayList()
        items.add(
            UtilsItem(
                R.string.speedometer,
                R.string.open_speedometer_and_track_your_speed_live,
                R.drawable.ic_speedometer_white_24dp_vector
            )
        )
        items.add(
            UtilsItem(
                R.string.geocode_address,
                R.string.transform_address_into_position,
                R.drawable.ic_outline_domain_24_vector
            )
        )
        items.add(
            UtilsItem(
                R.string.manage_agps,
                R.string.remove_and_refresh_xtra_agps_data,
                R.drawable.ic_outline_cloud_download_24_vector
            )
        )

        val adapter = UtilsAdapter(requireActivity(), items) { position -> onItemClickListener(position) }

        recyclerView.adapter = adapter
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val v = inflater.inflate(R.layout.fragment_utils, container, false)
        recyclerView = v.findViewById(R.id.recycler)
        return v
    }

    private fun onItemClickListener(position: Int) {
        // There is no else branch, so any other position, such as NO_POSITION (-1) from a row
        // being removed, is ignored without tracking or navigating.
        when (position) {
            0 -> {
                appTracker.track(OpenSpeedGaugeEvent())
                showGaugeFragment()
            }
            1 -> {
                appTracker.track(OpenGeocodeEvent())
                GeocodeAddressActivity.launch(requireActivity())
            }
            2 -> {
                appTracker.track(OpenAgpsEvent())
                AssistedGpsActivity.launch(requireContext())
            }
        }
    }

    private fun showGaugeFragment() {
        val ft = requireActivity().supportFragmentManager.beginTransaction()
        // Putting the transaction on the back stack without a name lets Back pop the gauge and
        // restore what mainFragHolder held before.
        ft.addToBackStack(null)
        // Called before replace because custom animations only apply to operations added after
        // them; the four ids cover enter, exit, pop enter and pop exit.
        ft.setCustomAnimations(
            android.R.anim.fade_in,
            android.R.anim.fade_out,
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
        ft.replace(
            R.id.mainFragHolder,
            GaugeFragment.newInstance()
        )
        ft.commit()
    }

    @Inject
    lateinit var appTracker: EventDispatcher

    private lateinit var recyclerView: RecyclerView

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment UtilsFragment.
         */
        fun newInstance(): UtilsFragment {
            return UtilsFragment()
        }
    }
}
