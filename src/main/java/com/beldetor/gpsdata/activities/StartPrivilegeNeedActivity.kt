/*
 * Asks for fine and coarse location as soon as the screen is first created, then turns the
 * system's answer into RESULT_OK or RESULT_CANCELED for the caller and closes. Callers start it
 * through startForResult and read the answer under their own request code.
 */
package com.beldetor.gpsdata.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat

/**
 * Asks for the location permissions and answers RESULT_OK when both are granted, else RESULT_CANCELED.
 */
class StartPrivilegeNeedActivity : ThemedActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a fresh start asks, so a screen recreated from saved state does not raise the
        // request a second time.
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_LOCATION)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty grantResults, which Android gives when the request is interrupted, fails the
        // size check and counts as refused.
        val granted = grantResults.size == PERMISSIONS.size &&
            grantResults.all { it == PackageManager.PERMISSION_GRANTED }
        setResult(if (granted) RESULT_OK else RESULT_CANCELED)
        finish()
    }

    companion object {
        private const val REQUEST_LOCATION = 1
        private val PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )

        fun startForResult(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, StartPrivilegeNeedActivity::class.java), requestCode)
        }
    }
}
