package app.analytics.di;

public final class AnalyticsRepositoryFactory implements dagger.internal.Factory<BundleConverter> {
  public static AnalyticsRepositoryFactory instance() {
    return AnalyticsRepositoryFactoryHolder.INSTANCE;
  }

  public static BundleConverter create() {
    return new BundleConverter();
  }

  @Override
  public BundleConverter get() {
    // Stateless, so one shared factory suffices; every call returns a new BundleConverter.
    return create();
  }

  /**
   * The single factory is built when instance() first loads this holder.
   */
  private static final class AnalyticsRepositoryFactoryHolder {
    private static final AnalyticsRepositoryFactory INSTANCE = new AnalyticsRepositoryFactory();
  }
}
