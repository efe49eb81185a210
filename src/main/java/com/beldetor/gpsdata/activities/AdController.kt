package com.beldetor.gpsdata.activities

import androidx.lifecycle.Lifecycle
import com.google.android.gms.ads.AdView

/**
 * Ties the banner to the activity's lifecycle, so it is paused, resumed and destroyed with it.
 */
class AdController {
    fun bind(adView: AdView, lifecycle: Lifecycle) {
        lifecycle.addObserver(AdLifecycleObserver(adView))
    }
}
