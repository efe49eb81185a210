/*
 * Builds an NmeaSource from a GpsRepository and an NmeaParser, both taken from providers on each
 * get() and passed to the module's provideNmeaSource. The static method runs the same step for
 * callers that already hold both objects.
 */
package app.di.module;

import app.cache.di.GpsRepository;
import app.gps.nmea.NmeaParser;
import app.gps.nmea.NmeaSource;

/**
 * The repository and parser go straight to provideNmeaSource, and
 * nothing is kept between calls.
 */
public final class ProvideNmeaSourceFactory implements dagger.internal.Factory<NmeaSource> {
  private final GpsServiceModule module;
  private final javax.inject.Provider<GpsRepository> repositoryProvider;
  private final javax.inject.Provider<NmeaParser> parserProvider;

  public ProvideNmeaSourceFactory(GpsServiceModule module, javax.inject.Provider<GpsRepository> repositoryProvider, javax.inject.Provider<NmeaParser> parserProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.parserProvider = parserProvider;
  }

  @Override
  public NmeaSource get() {
    // Arguments are resolved in order: repository first, then parser, then the module call.
    return provideNmeaSource(module, repositoryProvider.get(), parserProvider.get());
  }

  public static NmeaSource provideNmeaSource(GpsServiceModule module, GpsRepository repository,
      NmeaParser parser) {
    // A null NmeaSource from the module throws NullPointerException with this message.
    return dagger.internal.Preconditions.checkNotNull(module.provideNmeaSource(repository, parser), "Cannot return null from a non-@Nullable @Provides method");
  }
}
