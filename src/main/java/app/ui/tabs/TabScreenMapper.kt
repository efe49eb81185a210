/*
 * Maps a tab id to its tracking screen event; ids outside 0 to 4 give the unknown screen.
 */
package app.ui.tabs

import app.tracking.names.EventName

/** Maps a tab to its tracking screen constant. */
class TabScreenMapper {
    fun toScreen(position: Int): EventName = when (position) {
        0 -> EventName.SCREEN_TAB_SKY
        1 -> EventName.SCREEN_TAB_SIGNAL
        2 -> EventName.SCREEN_TAB_INFORMATION
        3 -> EventName.SCREEN_TAB_WORLD
        4 -> EventName.SCREEN_TAB_OTHER
        else -> EventName.SCREEN_TAB_UNKNOWN
    }
}
