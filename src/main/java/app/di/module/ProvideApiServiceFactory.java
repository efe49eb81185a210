package app.di.module;

import app.scheduler.SchedulerProvider;

/**
 * Needs only the module, so there is no provider to resolve in get().
 */
public final class ProvideApiServiceFactory implements dagger.internal.Factory<SchedulerProvider> {
  private final HelperModule module;

  public ProvideApiServiceFactory(HelperModule module) {
    this.module = module;
  }

  public static ProvideApiServiceFactory create(HelperModule module) {
    return new ProvideApiServiceFactory(module);
  }

  public static SchedulerProvider provideApiService(HelperModule module) {
    return dagger.internal.Preconditions.checkNotNull(module.provideHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SchedulerProvider get() {
    return provideApiService(module);
  }
}
