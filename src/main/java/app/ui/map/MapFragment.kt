/*
 * Shows the device's position on a Google map and lets the user choose the map type.
 * onActivityCreated injects the GpsDataSource, requests the map asynchronously and wires the
 * map-type button. onMapReady stores the map. Between onStart and onStop a subscription passes
 * each location to showLocation, which adds or moves the marker. Until the map has arrived,
 * showLocation and showMapTypes return at once, so fixes from that time are not shown.
 */
package app.ui.map

import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.widget.ListPopupWindow
import androidx.fragment.app.Fragment
import app.cache.di.GpsDataSource
import com.beldetor.gpsdata.app.GpsDataApp
import com.beldetor.gpsdataplus.R
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

/**
 * Map tab: a marker at the device's position, followed between onStart and onStop, and a chooser
 * for the map type.
 */
class MapFragment : Fragment(R.layout.fragment_map), OnMapReadyCallback {

    /**
     * Set by the component's inject call in onActivityCreated; onStart reads it, and the fragment
     * lifecycle runs onStart after onActivityCreated.
     */
    @Inject
    lateinit var gpsDataSource: GpsDataSource

    private val disposables = CompositeDisposable()
    /**
     * Null until onMapReady.
     */
    private var map: GoogleMap? = null
    /**
     * Null means the next fix adds a marker instead of moving one.
     */
    private var marker: Marker? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (requireActivity().application as GpsDataApp).mainComponent.inject(this)

        (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync(this)
        // The !! makes a missing map_type_button fail here instead of later.
        requireView().findViewById<View>(R.id.map_type_button)!!.setOnClickListener { showMapTypes(it) }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        // A new view brings a new map, which has no marker yet.
        marker = null
    }

    override fun onStart() {
        super.onStart()
        // The empty onError swallows stream errors, so a failing source just stops the updates
        // instead of crashing.
        disposables.add(
            gpsDataSource
                .getLocation()
                .subscribeBy(onError = { }, onNext = ::showLocation)
        )
    }

    override fun onStop() {
        super.onStop()
        // clear() disposes the subscription but keeps the container open for the next onStart;
        // after dispose() any later add would be disposed at once.
        disposables.clear()
    }

    /**
     * The first fix adds the marker and zooms in; later fixes move the marker and the camera.
     */
    private fun showLocation(location: Location) {
        val googleMap = map ?: return
        val position = LatLng(location.latitude, location.longitude)
        // Copied to a local val so the null check below holds for the mutable property.
        val current = marker
        if (current == null) {
            marker = googleMap.addMarker(MarkerOptions().position(position))
            // Zoom 14 is applied only on the first fix; later fixes pan with newLatLng and keep
            // whatever zoom the user set.
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(position, 14f))
        } else {
            current.position = position
            googleMap.animateCamera(CameraUpdateFactory.newLatLng(position))
        }
    }

    private fun showMapTypes(anchor: View) {
        val googleMap = map ?: return
        val popup = ListPopupWindow(requireContext())
        popup.anchorView = anchor
        popup.setAdapter(
            ArrayAdapter.createFromResource(
                requireContext(),
                R.array.map_types,
                android.R.layout.simple_list_item_single_choice
            )
        )
        // The listener hands a map type to this lambda, which applies it to the map and closes the
        // popup.
        popup.setOnItemClickListener(MapTypeClickListener { mapType ->
            googleMap.mapType = mapType
            popup.dismiss()
        })
        popup.show()
        // listView is available only after show(), so the choice mode and the checked row are set
        // afterwards; the safe calls skip both if it is still null.
        popup.listView?.choiceMode = ListView.CHOICE_MODE_SINGLE
        // MapTypeIndexer turns the current map type into a row position, so the active type
        // appears checked.
        popup.listView?.setItemChecked(MapTypeIndexer.toIndex(googleMap.mapType), true)
    }
}
