/*
 * Member injection: assigns the repository directly to the fragment's package-visible field.
 */
package com.beldetor.gpsdata.preferences.tabs;

public final class OrderListInjector {
  public static void injectRepository(OrderListFragment instance, TabsRepository tabsRepository) {
    instance.tabsRepository = tabsRepository;
  }
}
