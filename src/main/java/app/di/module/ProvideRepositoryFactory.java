package app.di.module;

import app.analytics.EventDispatcher;
import app.analytics.di.FirebaseSink;

/**
 * Holds the analytics module and a FirebaseSink source. The EventDispatcher comes from the
 * module's provideTracker.
 */
public final class ProvideRepositoryFactory implements dagger.internal.Factory<EventDispatcher> {
  private final AnalyticsModule module;

  private final javax.inject.Provider<FirebaseSink> repositoryProvider;

  /**
   * Stores references only; no FirebaseSink is requested here.
   */
  public ProvideRepositoryFactory(AnalyticsModule module,
      javax.inject.Provider<FirebaseSink> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  public static ProvideRepositoryFactory create(AnalyticsModule module,
      javax.inject.Provider<FirebaseSink> repositoryProvider) {
    return new ProvideRepositoryFactory(module, repositoryProvider);
  }

  public static EventDispatcher provideRepository(AnalyticsModule module,
      FirebaseSink repository) {
    return dagger.internal.Preconditions.checkNotNull(module.provideTracker(repository), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EventDispatcher get() {
    return provideRepository(module, repositoryProvider.get());
  }
}
