/*
 * Supplies AddressLookup to the graph. get() takes the Application from its provider at call time
 * and passes it to the static provideAddressLookup, which calls the module.
 */
package app.di.module;

import android.app.Application;

import com.beldetor.gpsdata.tasks.AddressLookup;

/**
 * Every call asks the module's provideAddressLookup again; nothing is
 * stored here.
 */
public final class ProvideAddressLookupFactory implements dagger.internal.Factory<AddressLookup> {
  private final GpsServiceModule module;
  private final javax.inject.Provider<Application> applicationProvider;

  public ProvideAddressLookupFactory(GpsServiceModule module, javax.inject.Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AddressLookup get() {
    return provideAddressLookup(module, applicationProvider.get());
  }

  public static AddressLookup provideAddressLookup(GpsServiceModule module,
      Application application) {
    // A null result from the module makes checkNotNull throw NullPointerException with this
    // message, so callers never receive null.
    return dagger.internal.Preconditions.checkNotNull(module.provideAddressLookup(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
