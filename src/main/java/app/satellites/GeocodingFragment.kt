/*
 * Geocodes a country, city and address typed by the user into a position, then shows it in rows
 * formatted by the current unit settings. Pressing convert joins the three fields into one query.
 * The lookup runs on the io scheduler and its result is delivered on the main thread. Success
 * stores the position and renders it; failure clears it and shows a toast naming the error kind.
 * The stored position drives the use-address button, whose popup menu opens it on a map, shares it
 * or copies it as text. The position survives recreation through the saved state under the key
 * "position" and is drawn again in onResume, where the renderer is rebuilt.
 */
package app.satellites

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.beldetor.gpsdata.activities.MapsActivity
import com.beldetor.gpsdata.app.GpsDataApp
import com.beldetor.gpsdata.tasks.AddressLookup
import com.beldetor.gpsdata.tasks.AddressNotFoundException
import com.beldetor.gpsdataplus.R
import com.beldetor.other.MyGeocoder
import app.config.ViewIds
import app.util.ShareHelper
import app.coordinates.UnitSettings
import app.ui.rows.RowView
import app.ui.rows.Rows
import app.ui.rows.RowsFactory
import app.ui.rows.Renderer
import app.core.popup.PopupMenuHelper
import app.scheduler.SchedulerProvider
import com.beldetor.tools.ToastUtils
import com.beldetor.utils.ViewsUtils as ViewUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

class GeocodingFragment : Fragment() {

    companion object {
        fun newInstance() = GeocodingFragment()
    }

    /**
     * Cleared in onDestroyView, so a geocode still running when the view is destroyed never
     * reaches the callbacks.
     */
    private val disposables = CompositeDisposable()

    /**
     * mRowSet is built once from the view in onActivityCreated, while mRenderer is replaced on
     * every onResume, so mRenderer must not be read before the first resume.
     */
    private lateinit var mRowSet: Rows
    private lateinit var mRenderer: Renderer<LatLng>

    /**
     * Null until a lookup succeeds or a saved value is restored, and reset to null by any failed
     * lookup; it decides whether the use-address button is visible.
     */
    private var position: LatLng? = null

    /**
     * The field is copied into a local so the null check smart-casts. The text comes from the
     * current renderer, so shared or copied text uses the same units as the rows. The listener
     * returns true to mark the click handled, even for unknown items or when no position exists.
     */
    private val popupMenuClickListener = PopupMenu.OnMenuItemClickListener { item ->
        val position = position
        if(position != null) {
            val positionText = mRenderer.toText(position)

            when (item.itemId) {
                R.id.geo_show_on_map -> MapsActivity.launchAtLatLng(activity, position)

                R.id.geo_share -> ShareHelper.shareText(requireActivity(), positionText)

                R.id.geo_copy_to_clipboard -> ShareHelper.copyToClipboard(requireContext(), positionText)

                else -> {
                }
            }
        } else {
            ToastUtils.show(activity, R.string.position_not_found)
        }

        return@OnMenuItemClickListener true
    }

    @Inject
    lateinit var unitSettings: UnitSettings

    @Inject
    lateinit var schedulerProvider: SchedulerProvider

    @Inject
    lateinit var geoCoderRepository: AddressLookup

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_geocoding, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val app = requireActivity().application as GpsDataApp
        // Injection must come before onResume, where unitSettings is first read.
        app.mainComponent.inject(this)

        val activity = requireActivity() as AppCompatActivity
        activity.setSupportActionBar(activity.findViewById<MaterialToolbar>(ViewIds.toolbar))
        requireNotNull(activity.supportActionBar).setDisplayHomeAsUpEnabled(true)

        if (savedInstanceState != null) {
            // The restored position is not drawn here; applyRowSet draws it in onResume, once the
            // renderer exists.
            position = savedInstanceState.getParcelable("position")
        }

        mRowSet = RowsFactory().createRows(requireView())

        RowView(requireView(), R.id.position_row_four_container, R.id.caption_text, R.id.value_text).hide()

        // Runs after the restore, so a saved position shows the use-address button straight away
        // after recreation.
        updateUseAddressVisibility()

        // Shown at once, with none of the circular reveal that AssistedGpsFragment uses.
        requireView().findViewById<AppBarLayout>(ViewIds.appBarLayout).visibility = View.VISIBLE

        requireView().findViewById<MaterialButton>(ViewIds.convertButton).setOnClickListener { convertAddress() }
        requireView().findViewById<View>(ViewIds.useAddressActionButton).setOnClickListener { showAddressMenu() }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // A null position is stored as null and restores as null, so there is no separate
        // missing-key case.
        outState.putParcelable("position", position)
    }

    override fun onResume() {
        super.onResume()

        // Rebuilding the renderer on each resume lets a unit change made elsewhere take effect
        // when the user comes back.
        applyRowSet(mRowSet)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // A lookup still running when the screen stops finishes and is shown on return.
        disposables.clear()
    }

    private fun applyRowSet(rowSet: Rows) {
        mRenderer = unitSettings.getPositionRenderer(requireActivity(), rowSet)
        mRenderer.setup()

        val position = position
        // With no position, the rows stay as setup left them.
        if(position != null) {
            renderPosition(position)
        }
    }

    private fun renderPosition(position: LatLng) {
        mRenderer.render(position)
    }

    private fun convertAddress() {
        ViewUtils.show(requireView().findViewById<ProgressBar>(ViewIds.convertProgressBar))

        val convertButton = requireView().findViewById<MaterialButton>(ViewIds.convertButton)
        // The button stays disabled until either callback runs hideConvertProgress, so only one
        // lookup is in flight from this button at a time.
        convertButton.isEnabled = false

        val singleAddress = geoCoderRepository.geocodeAddressToLatLng(buildAddressQuery())
                .subscribeOn(schedulerProvider.io)
                .observeOn(schedulerProvider.mainThread)

        disposables.add(singleAddress.subscribeBy(
                onError = { error ->
                    hideConvertProgress()
                    showConvertError(error)
                    updateUseAddressVisibility()
                },
                onSuccess = {
                    hideConvertProgress()
                    setPosition(it)
                    updateUseAddressVisibility()
                }))
    }

    private fun hideConvertProgress() {
        // INVISIBLE rather than GONE keeps the bar's space, so the form does not shift when it
        // hides.
        requireView().findViewById<ProgressBar>(ViewIds.convertProgressBar).visibility = View.INVISIBLE
        requireView().findViewById<MaterialButton>(ViewIds.convertButton).isEnabled = true
    }

    private fun setPosition(position: LatLng) {
        this.position = position

        renderPosition(position)
    }

    private fun buildAddressQuery(): String {
        // Fields are joined with single spaces in country, city, address order, so "France",
        // "Paris" and "1 Main St" become "France Paris 1 Main St". An empty field still adds its
        // space.
        return requireView().findViewById<TextInputEditText>(ViewIds.countryEditText).text.toString() +
                " " + requireView().findViewById<TextInputEditText>(ViewIds.cityEditText).text.toString() +
                " " + requireView().findViewById<TextInputEditText>(ViewIds.addressEditText).text
    }

    private fun showAddressMenu() {
        // The menu is anchored to the use-address button and aligned to its end edge.
        val popupMenu = PopupMenu(requireActivity(), requireView().findViewById(ViewIds.useAddressActionButton), Gravity.END)
        // Called before show so the menu items display their icons.
        PopupMenuHelper.showIcons(popupMenu)

        popupMenu.menuInflater.inflate(R.menu.menu_popup_geocode, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener(popupMenuClickListener)
        popupMenu.show()
    }

    private fun showConvertError(error: Throwable) {
        // Clearing the position makes the menu report "not found" instead of acting on an earlier
        // result, and hides the use-address button once the error callback updates its visibility.
        position = null

        // Only the two listed exception types get specific messages; any other error, whatever its
        // cause, is reported as a connection problem.
        val errorId = when (error) {
            is MyGeocoder.LimitExceededException -> R.string.limit_exceeded

            is AddressNotFoundException -> R.string.position_could_not_be_found

            else -> R.string.connection_problem
        }

        ToastUtils.show(requireContext(), errorId)
    }

    private fun updateUseAddressVisibility() {
        val view = requireView().findViewById<View>(ViewIds.useAddressActionButton)

        val position = position
        if (position != null) {
            ViewUtils.show(view)
        } else {
            ViewUtils.hide(view)
        }
    }
}
