/*
 * Shows GeocodingFragment, imported here as GeocodeAddressFragment, as the whole content view. The
 * fragment is added only when savedInstanceState is null, because on recreation the restored
 * fragment is already present. launch starts the activity from a given context, and the home
 * button finishes it.
 */
package com.beldetor.gpsdata.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import app.satellites.GeocodingFragment as GeocodeAddressFragment

class GeocodeAddressActivity : ThemedActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, GeocodeAddressFragment.newInstance())
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        fun launch(context: Context) {
            context.startActivity(Intent(context, GeocodeAddressActivity::class.java))
        }
    }
}
