package com.beldetor.other

import android.os.Build

/**
 * Which location APIs this device's Android version offers.
 */
object DeviceCapabilities {

    /** GnssStatus and OnNmeaMessageListener came with Android 7.0. */
    fun hasGnssApi(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

    /** GnssStatus carrier frequencies came with Android 8.0. */
    fun isCarrierFrequencySupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
}
