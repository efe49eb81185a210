package app.di.module;

import android.app.Application;

import com.beldetor.gpsdata.tasks.AddressLookup;

/**
 * Only the static path is kept. Every call asks the module's provideTaskRunner again; nothing is
 * stored here.
 */
public final class ProvideTaskFactory implements c.a.b_2<AddressLookup> {
  public static AddressLookup provideTask(GpsServiceModule module,
      Application application) {
    return c.a.d_2.c(module.provideTaskRunner(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
