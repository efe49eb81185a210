/*
 * Supplies a SchedulerProvider by calling the module's provideSchedulerProvider with no arguments.
 * create() just wraps the constructor.
 */
package app.di.module;

import app.scheduler.SchedulerProvider;

/**
 * Needs only the module, so there is no provider to resolve in get().
 */
public final class ProvideSchedulerProviderFactory implements dagger.internal.Factory<SchedulerProvider> {
  private final HelperModule module;

  public ProvideSchedulerProviderFactory(HelperModule module) {
    this.module = module;
  }

  public static ProvideSchedulerProviderFactory create(HelperModule module) {
    return new ProvideSchedulerProviderFactory(module);
  }

  public static SchedulerProvider provideSchedulerProvider(HelperModule module) {
    // checkNotNull turns a null from the module into a NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(module.provideSchedulerProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SchedulerProvider get() {
    return provideSchedulerProvider(module);
  }
}
