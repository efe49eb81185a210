package app.analytics.di;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Builds a FirebaseSink from a FirebaseAnalytics and a BundleConverter supplied by the two
 * providers.
 */
public final class AnalyticsFactory implements dagger.internal.Factory<FirebaseSink> {
  private final javax.inject.Provider<FirebaseAnalytics> analyticsProvider;

  private final javax.inject.Provider<BundleConverter> repositoryProvider;

  public AnalyticsFactory(javax.inject.Provider<FirebaseAnalytics> analyticsProvider,
      javax.inject.Provider<BundleConverter> repositoryProvider) {
    this.analyticsProvider = analyticsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static AnalyticsFactory create(javax.inject.Provider<FirebaseAnalytics> analyticsProvider,
      javax.inject.Provider<BundleConverter> repositoryProvider) {
    return new AnalyticsFactory(analyticsProvider, repositoryProvider);
  }

  public static FirebaseSink provide(FirebaseAnalytics analytics, BundleConverter repository) {
    return new FirebaseSink(analytics, repository);
  }

  @Override
  public FirebaseSink get() {
    // Both providers are queried on every call, so each get() yields a new FirebaseSink.
    return provide(analyticsProvider.get(), repositoryProvider.get());
  }
}
