package com.beldetor.gpsdata.activities

import androidx.lifecycle.c_2
import androidx.lifecycle.n
import com.google.android.gms.ads.h

/**
 * Each callback runs the superclass callback first, then one adView call.
 */
class AdLifecycleObserver(private val adView: h) : c_2 {
    override fun a(owner: n) {
        super.a(owner)
        adView.d()
    }

    override fun b(owner: n) {
        super.b(owner)
        adView.a()
    }

    override fun e(owner: n) {
        super.e(owner)
        adView.c()
    }
}
