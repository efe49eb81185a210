/*
 * Blocking alert for a device without GPS; its only exit is the Close button, which finishes the
 * host activity.
 */
package app.compass.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import com.beldetor.gpsdataplus.R

class NoGpsDialog : AppCompatDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(R.string.alert)
        builder.setMessage(R.string.this_device_doesn_t_have_gps_device_application_will_now_close_)
        builder.setCancelable(false)
        // On a DialogFragment, the fragment's isCancelable flag is what stops the back key and
        // outside taps from dismissing it, so setting it on the builder alone is not enough.
        isCancelable = false
        builder.setPositiveButton(R.string.close) { _, _ ->
            requireActivity().finish()
        }
        return builder.create()
    }

    companion object Factory {

        fun create() = NoGpsDialog()
    }
}
