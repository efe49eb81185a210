/*
 * Sends extra commands to the "gps" location provider, either to force injection of assistance
 * data and time or to delete stored aiding data. Every command goes through sendCommand, which
 * attaches an empty Bundle unless extras are given. deleteAidingData instead passes a bundle with
 * each listed aiding type set to true.
 */
package com.beldetor.other

import android.location.LocationManager
import android.os.Build
import android.os.Bundle

class GpsAidingController(private val locationManager: LocationManager) {

    fun injectAssistanceData() {
        // Android R and later take the psds command name, while older releases take the xtra one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            sendCommand("force_psds_injection")
        } else {
            sendCommand("force_xtra_injection")
        }
        // Time injection follows the data injection on every Android version.
        sendCommand("force_time_injection")
    }

    fun deleteAidingData() {
        sendCommand("delete_aiding_data", buildAllAidingBundle())
    }

    private fun buildAllAidingBundle(): Bundle {
        val bundle = Bundle()
        for (type in AIDING_DATA_TYPES) {
            bundle.putBoolean(type, true)
        }
        return bundle
    }

    private fun sendCommand(command: String, extras: Bundle = Bundle()) {
        locationManager.sendExtraCommand("gps", command, extras)
    }

    companion object {

        /**
         * Each key becomes a true flag in the delete bundle, with "all" sent alongside the
         * individual types.
         */
        private val AIDING_DATA_TYPES = arrayOf(
                "ephemeris", "almanac", "position", "time", "iono", "utc",
                "health", "svdir", "svsteer", "sadata", "rti", "celldb-info", "all"
        )
    }
}
