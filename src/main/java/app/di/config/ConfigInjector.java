/*
 * Writes the analytics EventDispatcher straight into a UtilsFragment's appTracker field.
 */
package app.di.config;

import app.analytics.EventDispatcher;

public final class ConfigInjector {
  public static void injectAppTracker(UtilsFragment instance,
      EventDispatcher appTracker) {
    instance.appTracker = appTracker;
  }
}
