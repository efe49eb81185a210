package app.di.module;

import android.app.Application;

import com.beldetor.gpsdata.tasks.AddressLookup;

/**
 * Every call asks the module's provideTaskRunner again; nothing is
 * stored here.
 */
public final class ProvideTaskFactory implements dagger.internal.Factory<AddressLookup> {
  private final GpsServiceModule module;
  private final javax.inject.Provider<Application> applicationProvider;

  public ProvideTaskFactory(GpsServiceModule module, javax.inject.Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AddressLookup get() {
    return provideTask(module, applicationProvider.get());
  }

  public static AddressLookup provideTask(GpsServiceModule module,
      Application application) {
    return dagger.internal.Preconditions.checkNotNull(module.provideTaskRunner(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
