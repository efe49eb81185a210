/*
 * Static setters that put an event dispatcher and a tabs repository into a TabsFragment.
 */
package app.ui.tabs;

import app.analytics.EventDispatcher;
import com.beldetor.gpsdata.preferences.tabs.TabsRepository;

public final class TabsFragmentInjector {
    public static void injectAppTracker(TabsFragment target, EventDispatcher source) {
        target.appTracker = source;
    }

    /**
     * Replaces any repository set before, and a null target throws NullPointerException.
     */
    public static void injectTabsRepository(TabsFragment target, TabsRepository source) {
        target.tabsRepository = source;
    }
}
