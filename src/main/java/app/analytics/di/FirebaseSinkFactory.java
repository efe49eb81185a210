/*
 * Dagger factory for FirebaseSink. It holds providers for the analytics client and the converter,
 * and on each get() it draws one of each and passes them to provide(), which builds a new sink.
 */
package app.analytics.di;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class FirebaseSinkFactory implements dagger.internal.Factory<FirebaseSink> {
  private final javax.inject.Provider<FirebaseAnalytics> analyticsProvider;

  private final javax.inject.Provider<BundleConverter> converterProvider;

  public FirebaseSinkFactory(javax.inject.Provider<FirebaseAnalytics> analyticsProvider,
      javax.inject.Provider<BundleConverter> converterProvider) {
    this.analyticsProvider = analyticsProvider;
    this.converterProvider = converterProvider;
  }

  public static FirebaseSinkFactory create(javax.inject.Provider<FirebaseAnalytics> analyticsProvider,
      javax.inject.Provider<BundleConverter> converterProvider) {
    return new FirebaseSinkFactory(analyticsProvider, converterProvider);
  }

  /**
   * Builds the sink from ready values, so callers that already hold both dependencies need no
   * factory instance.
   */
  public static FirebaseSink provide(FirebaseAnalytics analytics, BundleConverter converter) {
    return new FirebaseSink(analytics, converter);
  }

  @Override
  public FirebaseSink get() {
    // Both providers are queried on every call, so their scoping decides whether instances are
    // reused.
    return provide(analyticsProvider.get(), converterProvider.get());
  }
}
