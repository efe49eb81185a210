/*
 * Dagger factory that builds a new BundleConverter on each get(), through one shared factory
 * instance.
 */
package app.analytics.di;

public final class BundleConverterFactory implements dagger.internal.Factory<BundleConverter> {
  public static BundleConverterFactory instance() {
    return BundleConverterFactoryHolder.INSTANCE;
  }

  public static BundleConverter create() {
    return new BundleConverter();
  }

  @Override
  public BundleConverter get() {
    return create();
  }

  private static final class BundleConverterFactoryHolder {
    /**
     * The JVM creates this only when instance() first loads the holder class.
     */
    private static final BundleConverterFactory INSTANCE = new BundleConverterFactory();
  }
}
