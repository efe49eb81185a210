/*
 * Asks the user to rate the app with a five-star bar and two buttons, after injecting dependencies
 * at the start of onCreateDialog. Picking a rating of 4 or more opens the store page and a lower
 * rating shows a thank-you toast. In both cases the rating is logged, the app is marked as rated
 * and the dialog is dismissed. "Don't show again" also marks the app as rated, while "Not now"
 * only logs an event.
 */
package app.compass.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.RatingBar
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.widget.AppCompatRatingBar
import app.util.RatePrefs
import app.analytics.EventDispatcher
import app.analytics.event.RateDialogEvent
import app.tracking.names.rate.RateLaterEvent
import app.tracking.names.rate.RateNeverEvent
import app.tracking.names.rate.RateRatingEvent
import app.market.MarketIntents
import com.beldetor.tools.ToastUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.beldetor.gpsdata.app.GpsDataApp
import com.beldetor.gpsdataplus.R
import javax.inject.Inject

class RateAppDialog : AppCompatDialogFragment() {

    @Inject lateinit var appTracker: EventDispatcher
    @Inject lateinit var rateDialogLogic: RatePrefs

    private fun handleDontShowAgain() {
        rateDialogLogic.markAlreadyRated()
        appTracker.track(RateNeverEvent())
    }

    private fun handleNotNow() {
        appTracker.track(RateLaterEvent())
    }

    private fun handleRating(rating: Float) {
        // A rating of 4.0 or 5.0 opens the store, while 3.5 shows the toast.
        if (rating >= 4) {
            MarketIntents.openAppPageOnStore(context,
                    GpsDataApp.applicationId,
                    GpsDataApp.distributionChannel)
        } else {
            ToastUtils.show(context, R.string.thank_you_for_your_opinion)
        }
        // toLong truncates, so a half-star rating such as 3.5 is logged as 3.
        appTracker.track(RateRatingEvent(rating.toLong()))
        rateDialogLogic.markAlreadyRated()
        // Needed because a rating-bar change, unlike a button press, does not close the dialog.
        dismiss()
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val app = requireActivity().application as GpsDataApp
        app.mainComponent.inject(this)

        // The display is logged only on first creation and not when the fragment is recreated
        // after a configuration change.
        if (savedInstanceState == null) {
            appTracker.track(RateDialogEvent())
        }

        val dialogView =
                LayoutInflater.from(context).inflate(R.layout.dialog_rate, null, false)

        val builder = MaterialAlertDialogBuilder(requireActivity())
        builder.setTitle(R.string.please_rate_my_app)
        builder.setView(dialogView)
        builder.setPositiveButton(R.string.not_now) { _, _ -> handleNotNow() }
        builder.setNeutralButton(R.string.dont_show_again) { _, _ -> handleDontShowAgain() }

        val rateBar = dialogView.findViewById<AppCompatRatingBar>(R.id.rate_bar)
        // The star count is fixed here, whatever the layout declares.
        rateBar.numStars = 5
        // Any change, including the first tap, submits at once with no confirm step.
        rateBar.onRatingBarChangeListener =
                RatingBar.OnRatingBarChangeListener { _, rating, _ -> handleRating(rating) }
        return builder.create()
    }

    companion object Factory {

        fun create() = RateAppDialog()
    }
}
