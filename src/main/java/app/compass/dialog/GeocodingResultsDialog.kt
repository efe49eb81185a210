/*
 * Shows reverse-geocoding results as a numbered list. create stores the addresses in the arguments
 * bundle under "addresses". onCreateDialog reads them back and formats them with AddressFormatter
 * as the dialog items.
 */
package app.compass.dialog

import android.app.Dialog
import android.location.Address
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.beldetor.gpsdataplus.R

class GeocodingResultsDialog : AppCompatDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Both requireNotNull calls throw IllegalArgumentException if the fragment was not built
        // through create.
        val addresses = requireNotNull(requireNotNull(arguments).getParcelableArrayList<Address>("addresses"))

        val builder = MaterialAlertDialogBuilder(requireActivity())
        builder.setTitle(R.string.reverse_geocoding_results)
        builder.setPositiveButton(R.string.close, null)
        // The click handler is empty, so tapping an item triggers no action of its own.
        builder.setItems(AddressFormatter().formatAddresses(addresses)) { _, _ -> }
        return builder.create()
    }

    companion object Factory {

        fun create(addresses: List<Address>) = GeocodingResultsDialog().apply {
            arguments = Bundle().apply {
                // The list is copied into an ArrayList because putParcelableArrayList accepts only
                // that type.
                putParcelableArrayList("addresses", ArrayList(addresses))
            }
        }
    }
}
