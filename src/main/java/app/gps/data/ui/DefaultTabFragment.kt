package app.gps.data.ui

import androidx.fragment.app.Fragment

/**
 * Empty page for a tab id that has no screen.
 */
class DefaultTabFragment : Fragment() {

    companion object {
        fun newInstance(): DefaultTabFragment = DefaultTabFragment()
    }
}
