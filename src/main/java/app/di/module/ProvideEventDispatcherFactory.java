/*
 * Turns a FirebaseSink into an EventDispatcher. get() takes a sink from the provider, hands it to
 * the module's provideEventDispatcher and returns the result only if it is non-null. create() just
 * calls the constructor, and the static method does the same work for a sink already in hand.
 */
package app.di.module;

import app.analytics.EventDispatcher;
import app.analytics.di.FirebaseSink;

/**
 * Holds the analytics module and a FirebaseSink source. The EventDispatcher comes from the
 * module's provideEventDispatcher.
 */
public final class ProvideEventDispatcherFactory implements dagger.internal.Factory<EventDispatcher> {
  private final AnalyticsModule module;

  /**
   * Queried on every get(); if FirebaseSinkFactory backs it, each dispatcher gets a new sink,
   * since that factory builds one per call.
   */
  private final javax.inject.Provider<FirebaseSink> firebaseSinkProvider;

  /**
   * Stores references only; no FirebaseSink is requested here.
   */
  public ProvideEventDispatcherFactory(AnalyticsModule module,
      javax.inject.Provider<FirebaseSink> firebaseSinkProvider) {
    this.module = module;
    this.firebaseSinkProvider = firebaseSinkProvider;
  }

  public static ProvideEventDispatcherFactory create(AnalyticsModule module,
      javax.inject.Provider<FirebaseSink> firebaseSinkProvider) {
    return new ProvideEventDispatcherFactory(module, firebaseSinkProvider);
  }

  public static EventDispatcher provideEventDispatcher(AnalyticsModule module,
      FirebaseSink firebaseSink) {
    // A null from the module throws NullPointerException here instead of reaching callers.
    return dagger.internal.Preconditions.checkNotNull(module.provideEventDispatcher(firebaseSink), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EventDispatcher get() {
    return provideEventDispatcher(module, firebaseSinkProvider.get());
  }
}
