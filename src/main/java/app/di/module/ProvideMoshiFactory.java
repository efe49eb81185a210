package app.di.module;

import com.squareup.moshi.q;

/**
 * Only the static path is kept; each call asks MoshiModule.provideMoshi() again.
 */
public final class ProvideMoshiFactory implements c.a.b_2<q> {
  public static q provideMoshi(MoshiModule module) {
    return c.a.d_2.c(module.provideMoshi(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
