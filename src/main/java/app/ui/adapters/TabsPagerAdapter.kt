/*
 * Supplies the fragments and titles for a ViewPager2 whose page order comes from orderedTabs. Each
 * entry there is a tab id from 0 to 4. The id picks a title, resolved once from string resources
 * at construction, and a new fragment from createTabFragment.
 */
package app.ui.adapters

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.gps.data.ui.DefaultTabFragment
import app.satellites.SatellitesFragment as SkyFragment
import app.satellites.StatsFragment
import app.ui.map.MapFragment
import app.di.settings.SatellitesFragment
import app.di.config.UtilsFragment
import com.beldetor.gpsdataplus.R
import java.util.Locale

class TabsPagerAdapter(fragment: Fragment, context: Context, val orderedTabs: List<Int>) : FragmentStateAdapter(fragment) {

    private val tabTitleResIds = intArrayOf(
        R.string.tab_sky,
        R.string.tab_strength,
        R.string.tab_stats,
        R.string.tab_map,
        R.string.tab_other
    )
    private val tabTitles = Array(tabTitleResIds.size) { "" }

    init {
        for (i in tabTitleResIds.indices) {
            tabTitles[i] = context.getString(tabTitleResIds[i])
        }

    }

    // Tab ids follow the order of tabTitleResIds.
    private fun createTabFragment(tabId: Int): Fragment = when (tabId) {
        // SkyFragment is an import alias for app.satellites.SatellitesFragment, not the
        // SatellitesFragment created for id 1.
        0    -> SkyFragment()
        1    -> SatellitesFragment()
        2    -> StatsFragment()
        3    -> MapFragment()
        4    -> UtilsFragment.newInstance()
        else -> DefaultTabFragment.newInstance()
    }

    override fun createFragment(position: Int): Fragment {
        val tabId = orderedTabs.getOrNull(position)
        // A position past the end of orderedTabs gets an empty Fragment; an unknown id gets
        // DefaultTabFragment.
        return tabId?.let { createTabFragment(it) } ?: Fragment()
    }

    fun getTabId(position: Int): Int? = orderedTabs[position]

    override fun getItemCount(): Int = tabTitles.size

    fun getPageTitle(position: Int): CharSequence {
        val tabId = getTabId(position)
        // The id wraps modulo the title count, so id 7 shows title 2 in upper case.
        return if (tabId != null) tabTitles[tabId % tabTitles.size].uppercase(Locale.getDefault()) else ""
    }
}
