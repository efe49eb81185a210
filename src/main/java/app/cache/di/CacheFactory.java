package app.cache.di;

public final class CacheFactory implements dagger.internal.Factory<GpsRepository> {
  public static CacheFactory instance() {
    return CacheFactoryHolder.INSTANCE;
  }

  public static GpsRepository create() {
    return new GpsRepository();
  }

  @Override
  public GpsRepository get() {
    // Every call returns a new GpsRepository; the factory itself holds no state.
    return create();
  }

  /**
   * The single factory is built when instance() first loads this holder.
   */
  private static final class CacheFactoryHolder {
    private static final CacheFactory INSTANCE = new CacheFactory();
  }
}
