/*
 * Opens the system location settings screen from any Context, logging instead of crashing if the
 * activity cannot be started.
 */
package com.beldetor.other

import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.util.Log

fun Context.openLocationSettingsActivity() {
    try {
        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    } catch (e: Exception) {
        Log.d(javaClass.simpleName, "Settings activity not found")
    }
}
