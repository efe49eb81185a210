package app.di.module;

import app.cache.di.GpsRepository;
import app.gps.nmea.NmeaParser;
import app.gps.nmea.NmeaSource;

/**
 * The repository and parser go straight to provideGgaSource, and
 * nothing is kept between calls.
 */
public final class ProvideGnssFactory implements dagger.internal.Factory<NmeaSource> {
  private final GpsServiceModule module;
  private final javax.inject.Provider<GpsRepository> repositoryProvider;
  private final javax.inject.Provider<NmeaParser> parserProvider;

  public ProvideGnssFactory(GpsServiceModule module, javax.inject.Provider<GpsRepository> repositoryProvider, javax.inject.Provider<NmeaParser> parserProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.parserProvider = parserProvider;
  }

  @Override
  public NmeaSource get() {
    return provideGnss(module, repositoryProvider.get(), parserProvider.get());
  }

  public static NmeaSource provideGnss(GpsServiceModule module, GpsRepository repository,
      NmeaParser parser) {
    return dagger.internal.Preconditions.checkNotNull(module.provideGgaSource(repository, parser), "Cannot return null from a non-@Nullable @Provides method");
  }
}
