package com.beldetor.gpsdata.preferences

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.preferences.rate.MainSettingsFragment
import com.beldetor.gpsdata.activities.ThemedActivity
import com.beldetor.gpsdataplus.R

/**
 * Settings host: MainSettingsFragment in content_frame, sub-screens on the back stack. The caller
 * always gets RESULT_OK back, so it can reread the settings.
 */
class PreferencesActivity : ThemedActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preferences)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setResult(Activity.RESULT_OK)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.content_frame, MainSettingsFragment.newInstance())
                .commit()
        }
    }

    /** Up leaves a sub-screen first, then the settings. */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /** Returns to the caller, which then recreates with the theme just chosen. */
    fun navigateUp() {
        finish()
    }

    companion object {
        fun startForResult(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, PreferencesActivity::class.java), requestCode)
        }
    }
}
