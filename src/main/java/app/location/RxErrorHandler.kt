/*
 * Handles a throwable according to its type. An UndeliverableException is wrapped in
 * RxJavaUndeliverableException and recorded to Crashlytics as a non-fatal. Any other throwable is
 * rethrown wrapped in RxJavaFatalException, so it propagates to the caller.
 */
package app.location

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.beldetor.gpsdata.logic.errors.RxJavaFatalException
import com.beldetor.gpsdata.logic.errors.RxJavaUndeliverableException

import io.reactivex.exceptions.UndeliverableException
import io.reactivex.functions.Consumer

internal class RxErrorHandler : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        if (throwable is UndeliverableException) {
            FirebaseCrashlytics
                .getInstance()
                .recordException(RxJavaUndeliverableException(throwable))
        } else {
            throw RxJavaFatalException(throwable)
        }
    }
}
