/*
 * Turns a list of Address objects into numbered strings for a list dialog. formatAddresses numbers
 * each entry from 1 and delegates to formatAddress. formatAddress uses the address lines when
 * there are any and otherwise joins the non-null structured fields, using joinToString's default
 * ", " separator.
 */
package app.compass.dialog

import android.location.Address

class AddressFormatter {

    /**
     * maxAddressLineIndex is -1 when no lines are set, so the field fallback covers addresses that
     * carry only structured data.
     */
    private fun formatAddress(address: Address) =
            (if (address.maxAddressLineIndex >= 0) {
                getAddressLines(address)
            } else {
                getAddressFields(address)
            }).joinToString()

    private fun getAddressLines(address: Address): List<String> {
        val addressLines = mutableListOf<String>()
        val maxLineIndex = address.maxAddressLineIndex
        if (maxLineIndex >= 0) {
            (0..maxLineIndex).mapTo(addressLines) { address.getAddressLine(it) }
        }
        return addressLines
    }

    /**
     * listOfNotNull drops missing fields; an address with only locality "Paris" and countryName
     * "France" formats as "Paris, France".
     */
    private fun getAddressFields(address: Address) = listOfNotNull(
            address.featureName,
            address.subThoroughfare,
            address.thoroughfare,
            address.subLocality,
            address.locality,
            address.postalCode,
            address.adminArea,
            address.countryName
    )

    fun formatAddresses(addresses: List<Address>): Array<CharSequence> {
        val formattedAddresses = mutableListOf<CharSequence>()
        // The index is zero-based, so the second address is shown as "2. …".
        addresses.forEachIndexed { index, address -> formattedAddresses.add("${index + 1}. ${formatAddress(address)}") }
        return formattedAddresses.toTypedArray()
    }
}
