/*
 * Collects each adapter page title, lowercased with the default locale and trimmed; a null title
 * becomes an empty string.
 */
package app.ui.tabs

import app.ui.adapters.TabsPagerAdapter
import java.util.Locale

class TabTitles {
    private fun CharSequence?.toLowerCase(): String = this?.toString()?.lowercase(Locale.getDefault()) ?: ""

    fun getTitles(adapter: TabsPagerAdapter): List<CharSequence> {
        val titles = mutableListOf<CharSequence>()
        // List index equals pager position, which the spinner relies on.
        for (position in 0 until adapter.itemCount) {
            val title = adapter.getPageTitle(position)
            titles.add(title.toLowerCase().trim())
        }
        return titles
    }
}
