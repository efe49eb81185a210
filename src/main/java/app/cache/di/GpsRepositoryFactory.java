/*
 * Supplies GpsRepository objects for injection: instance() returns one lazily created factory, and
 * each get() or create() call builds a new repository.
 */
package app.cache.di;

public final class GpsRepositoryFactory implements dagger.internal.Factory<GpsRepository> {
  public static GpsRepositoryFactory instance() {
    return GpsRepositoryFactoryHolder.INSTANCE;
  }

  public static GpsRepository create() {
    return new GpsRepository();
  }

  @Override
  public GpsRepository get() {
    return create();
  }

  private static final class GpsRepositoryFactoryHolder {
    private static final GpsRepositoryFactory INSTANCE = new GpsRepositoryFactory();
  }
}
