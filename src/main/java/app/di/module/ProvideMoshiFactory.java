/*
 * Supplies a Moshi instance for injection from MoshiModule, which needs no other dependency. The
 * static provideMoshi turns a null from the module into a NullPointerException.
 */
package app.di.module;

import com.squareup.moshi.Moshi;

/**
 * Each call asks MoshiModule.provideMoshi() again.
 */
public final class ProvideMoshiFactory implements dagger.internal.Factory<Moshi> {
  private final MoshiModule module;

  public ProvideMoshiFactory(MoshiModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return provideMoshi(module);
  }

  public static Moshi provideMoshi(MoshiModule module) {
    return dagger.internal.Preconditions.checkNotNull(module.provideMoshi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
