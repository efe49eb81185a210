package app.analytics.di;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Builds a FirebaseSink from a FirebaseAnalytics and a BundleConverter supplied by the two
 * providers.
 */
public final class AnalyticsFactory implements c.a.b_2<FirebaseSink> {
  private final e.a.a_2<FirebaseAnalytics> analyticsProvider;

  private final e.a.a_2<BundleConverter> repositoryProvider;

  public AnalyticsFactory(e.a.a_2<FirebaseAnalytics> analyticsProvider,
      e.a.a_2<BundleConverter> repositoryProvider) {
    this.analyticsProvider = analyticsProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static AnalyticsFactory create(e.a.a_2<FirebaseAnalytics> analyticsProvider,
      e.a.a_2<BundleConverter> repositoryProvider) {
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
