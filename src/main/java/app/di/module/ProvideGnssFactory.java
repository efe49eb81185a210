package app.di.module;

import app.cache.di.GpsRepository;
import app.gps.nmea.NmeaParser;
import app.gps.nmea.NmeaSource;

/**
 * Only the static path is kept. The repository and parser go straight to provideGgaSource, and
 * nothing is kept between calls.
 */
public final class ProvideGnssFactory implements c.a.b_2<NmeaSource> {
  public static NmeaSource provideGnss(GpsServiceModule module, GpsRepository repository,
      NmeaParser parser) {
    return c.a.d_2.c(module.provideGgaSource(repository, parser), "Cannot return null from a non-@Nullable @Provides method");
  }
}
