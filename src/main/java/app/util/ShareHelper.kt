/*
 * Copies or shares text and reports the outcome with toasts. Sharing builds a plain-text chooser
 * intent and launches it through startActivitySafely. That helper ignores
 * ActivityNotFoundException, so a missing handler does not crash the caller.
 */
package app.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.core.app.ShareCompat
import app.gps.utils.ClipboardHelper
import com.beldetor.tools.ToastUtils
import com.beldetor.gpsdataplus.R

object ShareHelper {
    private fun startActivitySafely(activity: Activity, intent: Intent) {
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app can handle this intent; it is ignored.
        }
    }

    fun copyToClipboard(context: Context, text: String?) {
        // A null text skips the copy and shows only the position_not_found toast.
        text?.let {
            ClipboardHelper.copyToClipboard(context, it)
            ToastUtils.show(context, R.string.copied_to_clipboard)?.let { return }
        }
        ToastUtils.show(context, R.string.position_not_found)
    }

    fun shareText(activity: Activity, text: String?) {
        // With null text nothing is shared, and the position_not_found toast is shown instead.
        text?.let {
            shareTextWithChooser(activity, it)
        } ?: ToastUtils.show(activity, R.string.position_not_found)
    }

    fun shareTextWithChooser(
        activity: Activity,
        textToShare: String,
        chooserTitle: String = activity.getString(R.string.how_to_share)
    ) {
        // The chooser title defaults to the how_to_share string.
        val shareIntent = ShareCompat.IntentBuilder.from(activity)
            .setType("text/plain")
            .setText(textToShare)
            .setChooserTitle(chooserTitle)
            .createChooserIntent()
        startActivitySafely(activity, shareIntent)
    }
}
