/*
 * Turns address text into coordinates and coordinates into addresses, each as a deferred RxJava
 * Single whose query runs only on subscription. Both public methods try the platform Geocoder
 * first and fall back to MyGeocoder only when the local query returns null, which happens when no
 * geocoder service is present or the call throws. An empty local list is not null, so it skips the
 * online lookup and fails with AddressNotFoundException.
 */
package com.beldetor.gpsdata.tasks

import android.content.Context
import android.location.Address
import android.location.Geocoder
import com.google.android.gms.maps.model.LatLng
import com.beldetor.other.MyGeocoder
import io.reactivex.Single
import java.util.concurrent.Callable

class AddressLookup(context: Context) {

    private val geocoder = Geocoder(context)
    private val onlineGeocoder = MyGeocoder(context)

    /**
     * A null online result becomes an empty list, so the caller's emptiness check raises the
     * error.
     */
    private fun queryReverseOnline(latitude: Double, longitude: Double): MutableList<Address> {
        // Use 5 as max result count
        return onlineGeocoder.getFromLocation(latitude, longitude, 5) ?: mutableListOf()
    }

    /**
     * Null means the local service is absent or failed, unlike an empty list, which means no
     * match.
     */
    private fun queryReverseLocal(latitude: Double, longitude: Double): MutableList<Address>? {
        if (!Geocoder.isPresent()) {
            return null
        }
        return try {
            // Use 5 as max result count
            geocoder.getFromLocation(latitude, longitude, 5)
        } catch (e: Exception) {
            null
        }
    }

    private fun queryForwardOnline(address: String): MutableList<Address> {
        // Use 5 as max result count
        return onlineGeocoder.getFromLocationName(address, 5) ?: mutableListOf()
    }

    private fun queryForwardLocal(address: String): MutableList<Address>? {
        if (!Geocoder.isPresent()) {
            return null
        }
        return try {
            // Use 5 as max result count
            geocoder.getFromLocationName(address, 5)
        } catch (e: Exception) {
            null
        }
    }

    fun geocodeAddressToLatLng(addressAsText: String): Single<LatLng> {
        return Single.fromCallable(Callable<LatLng> {
            val foundAddresses = queryForwardLocal(addressAsText) ?: queryForwardOnline(addressAsText)
            if (foundAddresses.isEmpty()) {
                throw AddressNotFoundException()
            }

            // Only the first of up to five matches is used; the rest are dropped.
            LatLng(foundAddresses.first().latitude, foundAddresses.first().longitude)
        })
    }

    fun reverseGeocodeAddresses(latitude: Double, longitude: Double): Single<List<Address>> {
        return Single.fromCallable(Callable<List<Address>> {
            val foundAddresses = queryReverseLocal(latitude, longitude) ?: queryReverseOnline(latitude, longitude)
            if (foundAddresses.isEmpty()) {
                throw AddressNotFoundException()
            }

            foundAddresses
        })
    }
}
