package app.preferences.rate

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.a_2
import androidx.fragment.app.Fragment

internal object ToolbarTitles {

    /**
     * Does nothing when getActionBar returns null.
     */
    fun setTitle(fragment: Fragment, title: String) {
        val actionBar = getActionBar(fragment)
        actionBar?.w(title)
    }

    fun getActionBar(fragment: Fragment): a_2? {
        val activity = fragment.n()
        // Null unless fragment.n() is an AppCompatActivity.
        return if (activity is AppCompatActivity) {
            activity.x()
        } else null
    }

}
