/*
 * Passes the owner's resume, pause and destroy events on to the AdView, so the ad pauses, resumes
 * and is released along with the screen that hosts it.
 */
package com.beldetor.gpsdata.activities

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.gms.ads.AdView

class AdLifecycleObserver(private val adView: AdView) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        adView.resume()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        adView.destroy()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        adView.pause()
    }
}
