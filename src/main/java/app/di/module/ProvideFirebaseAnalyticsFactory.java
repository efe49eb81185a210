/*
 * Supplies FirebaseAnalytics for injection by handing the Application from its provider to
 * AnalyticsModule on each get(). create() and the constructor yield the same kind of factory. The
 * static provideFirebaseAnalytics is the shared path that checks the module's result and throws a
 * NullPointerException if it is null.
 */
package app.di.module;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class ProvideFirebaseAnalyticsFactory implements dagger.internal.Factory<FirebaseAnalytics> {
  private final AnalyticsModule module;

  private final javax.inject.Provider<Application> applicationProvider;

  public ProvideFirebaseAnalyticsFactory(AnalyticsModule module,
      javax.inject.Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ProvideFirebaseAnalyticsFactory create(AnalyticsModule module,
      javax.inject.Provider<Application> applicationProvider) {
    return new ProvideFirebaseAnalyticsFactory(module, applicationProvider);
  }

  public static FirebaseAnalytics provideFirebaseAnalytics(AnalyticsModule module,
      Application application) {
    return dagger.internal.Preconditions.checkNotNull(module.provideFirebaseAnalytics(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FirebaseAnalytics get() {
    // The provider is not touched until an instance is requested.
    return provideFirebaseAnalytics(module, applicationProvider.get());
  }
}
