/*
 * Copies typed event parameters into an Android Bundle, keyed by each parameter name's value, for
 * FirebaseSink to pass to logEvent.
 */
package app.analytics.di

import android.os.Bundle
import app.analytics.param.EventParam

class BundleConverter {
    fun toBundle(parameters: List<EventParam<*>>): Bundle = Bundle().apply {
        parameters.forEach {
            // The when covers every EventParam subclass, so each value goes in with its own typed
            // put call; a repeated name overwrites the earlier entry.
            when (it) {
                is EventParam.StringParam -> {
                    putString(it.name.value, it.value)
                }
                is EventParam.BooleanParam -> {
                    putBoolean(it.name.value, it.value)
                }
                is EventParam.IntParam -> {
                    putInt(it.name.value, it.value)
                }
                is EventParam.LongParam -> {
                    putLong(it.name.value, it.value)
                }
            }
        }
    }
}
