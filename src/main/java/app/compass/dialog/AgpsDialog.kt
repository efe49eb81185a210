/*
 * Dialog fragment that lets the user delete or re-download GPS assistance data. onCreateDialog
 * first injects dependencies from the application's component, because the button listeners use
 * both lateinit fields. It then inflates a custom layout with two buttons, and each one logs an
 * analytics event, calls the aiding controller and shows a toast. The OK button has no listener
 * and only closes the dialog.
 */
package app.compass.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import androidx.appcompat.app.AppCompatDialogFragment
import app.config.ViewIds
import app.analytics.EventDispatcher
import app.tracking.names.agps.RemoveAgpsEvent
import app.tracking.names.agps.UploadAgpsEvent
import com.beldetor.tools.ToastUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.beldetor.gpsdata.app.GpsDataApp
import com.beldetor.gpsdataplus.R
import com.beldetor.other.GpsAidingController
import javax.inject.Inject

class AgpsDialog : AppCompatDialogFragment() {

    /**
     * Set by the inject call in onCreateDialog; reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    @Inject lateinit var gpsXtraHelper: GpsAidingController
    @Inject lateinit var appTracker: EventDispatcher

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast assumes the host activity's application is a GpsDataApp and throws
        // ClassCastException otherwise.
        val app = requireActivity().application as GpsDataApp
        app.mainComponent.inject(this)

        // The root is null because the dialog builder attaches the view, not the inflater.
        val dialogGpsXtra =
                LayoutInflater.from(requireContext()).inflate(R.layout.dialog_xtra, null, false)

        // The buttons stay enabled after a click, so repeated taps repeat the event, the
        // controller call and the toast.
        dialogGpsXtra.findViewById<Button>(ViewIds.delete_xtra_button).setOnClickListener {
            appTracker.track(RemoveAgpsEvent())
            gpsXtraHelper.deleteAidingData()
            ToastUtils.show(this, R.string.gps_extra_deleting_)
        }
        dialogGpsXtra.findViewById<Button>(ViewIds.download_xtra_button).setOnClickListener {
            appTracker.track(UploadAgpsEvent())
            gpsXtraHelper.injectAssistanceData()
            ToastUtils.show(this, R.string.gps_extra_downloading)
        }

        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setTitle(R.string.manage_agps)
        builder.setView(dialogGpsXtra)
        builder.setPositiveButton(android.R.string.ok, null)
        return builder.create()
    }

    companion object Factory {

        fun create() = AgpsDialog()
    }
}
