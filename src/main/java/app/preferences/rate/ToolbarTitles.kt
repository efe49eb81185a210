/*
 * Sets a fragment's title on its host's support action bar, if there is one.
 */
package app.preferences.rate

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment

internal object ToolbarTitles {

    /**
     * Does nothing when getActionBar returns null, so callers need no check.
     */
    fun setTitle(fragment: Fragment, title: String) {
        val actionBar = getActionBar(fragment)
        actionBar?.setTitle(title)
    }

    fun getActionBar(fragment: Fragment): ActionBar? {
        val activity = fragment.activity
        // Null unless fragment.activity is an AppCompatActivity.
        return if (activity is AppCompatActivity) {
            activity.supportActionBar
        } else null
    }

}
