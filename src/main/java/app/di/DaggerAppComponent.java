/*
 * Builds the app's dependency graph and fills the fields of activities, fragments and dialogs. The
 * Builder takes the Application, and build() creates fresh module instances and passes them to the
 * constructor. The constructor's initialize() sets up DoubleCheck-wrapped providers for the
 * location manager, GPS repository, unit settings, analytics chain and scheduler provider; each of
 * these creates its object once per component and shares it. The provideX methods instead build a
 * new object on every call. Each public inject overload delegates to a private injectX method,
 * which sets fields through static injector helpers.
 */
package app.di;

import android.app.Application;
import android.location.LocationManager;

import app.analytics.EventDispatcher;
import app.analytics.di.FirebaseSinkFactory;
import app.analytics.di.BundleConverterFactory;
import app.analytics.di.FirebaseSink;
import app.cache.di.GpsRepositoryFactory;
import app.cache.di.GpsRepository;
import app.compass.dialog.AgpsDialog;
import app.compass.dialog.AgpsDialogInjector;
import app.compass.dialog.RateAppDialog;
import app.compass.dialog.RateAppDialogInjector;
import app.coordinates.UnitSettings;
import app.di.config.ConfigInjector;
import app.di.config.UtilsFragment;
import app.di.module.AnalyticsModule;
import app.di.module.GpsServiceModule;
import app.di.module.HelperModule;
import app.di.module.MoshiModule;
import app.di.module.ProvideDisplaySettingsFactory;
import app.di.module.ProvideRatePrefsFactory;
import app.di.module.ProvideSchedulerProviderFactory;
import app.di.module.ProvideGpsLocationListenerFactory;
import app.di.module.ProvideFirebaseAnalyticsFactory;
import app.di.module.ProvideNmeaSourceFactory;
import app.di.module.ProvideUnitSettingsFactory;
import app.di.module.ProvideLocationManagerFactory;
import app.di.module.ProvideMoshiFactory;
import app.di.module.ProvideEventDispatcherFactory;
import app.di.module.ProvideGpsStatusSourceFactory;
import app.di.module.ProvideAddressLookupFactory;
import app.di.settings.SettingsInjector;
import app.gps.nmea.NmeaParser;
import app.gps.nmea.NmeaSource;
import app.gps.status.GpsStatusSource;
import app.location.GpsLocationListener;
import app.satellites.GaugeFragment;
import app.satellites.GaugeFragmentInjector;
import app.satellites.SatellitesFragment;
import app.satellites.SatellitesFragmentInjector;
import app.satellites.GeocodingFragment;
import app.satellites.GeocodingFragmentInjector;
import app.satellites.StatsFragment;
import app.satellites.StatsFragmentInjector;
import app.satellites.AssistedGpsFragment;
import app.satellites.AssistedGpsFragmentInjector;
import app.scheduler.SchedulerProvider;
import app.ui.map.MapFragment;
import app.ui.map.MapFragmentInjector;
import app.ui.tabs.TabsFragment;
import app.ui.tabs.TabsFragmentInjector;
import app.util.RatePrefs;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.beldetor.gpsdata.activities.DisplaySettings;
import com.beldetor.gpsdata.activities.MainActivity;
import com.beldetor.gpsdata.activities.MainActivityFieldSetters;
import com.beldetor.gpsdata.preferences.tabs.OrderListFragment;
import com.beldetor.gpsdata.preferences.tabs.OrderListInjector;
import com.beldetor.gpsdata.preferences.tabs.TabsRepository;
import com.beldetor.gpsdata.tasks.AddressLookup;
import com.beldetor.other.GpsAidingController;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Kept for the per-call provideX methods, which need the Application directly rather than
   * through applicationProvider.
   */
  private final Application application;

  /**
   * Kept as a field because several provideX methods call its factories at every injection, not
   * only during initialize().
   */
  private final GpsServiceModule gpsServiceModule;

  /**
   * Read by provideTabsRepository and provideRatePrefs each time they run.
   */
  private final MoshiModule moshiModule;

  /**
   * Assigned inside the locationManagerProvider expression in initialize(). The unit settings and
   * Firebase providers read it afterwards, so that statement has to stay first.
   */
  private javax.inject.Provider<Application> applicationProvider;

  private javax.inject.Provider<LocationManager> locationManagerProvider;

  private javax.inject.Provider<GpsRepository> gpsRepositoryProvider;

  private javax.inject.Provider<UnitSettings> unitSettingsProvider;

  /**
   * Set as a side effect inside the eventDispatcherProvider expression; only the Firebase sink
   * provider consumes it.
   */
  private javax.inject.Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  private javax.inject.Provider<FirebaseSink> firebaseSinkProvider;

  private javax.inject.Provider<EventDispatcher> eventDispatcherProvider;

  private javax.inject.Provider<SchedulerProvider> schedulerProviderProvider;

  /**
   * Passes all four modules and the Application to initialize(). Only three are stored, because
   * only they are needed after construction.
   */
  private DaggerAppComponent(GpsServiceModule gpsServiceModuleParam, HelperModule helperModuleParam,
      MoshiModule moshiModuleParam, AnalyticsModule analyticsModuleParam,
      Application applicationParam) {
    this.application = applicationParam;
    this.gpsServiceModule = gpsServiceModuleParam;
    this.moshiModule = moshiModuleParam;
    initialize(gpsServiceModuleParam, helperModuleParam, moshiModuleParam, analyticsModuleParam, applicationParam);
  }

  /**
   * Callers must set the Application on the returned builder before build(), or build() fails its
   * requirement check.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Creates every memoised provider. DoubleCheck.provider defers creation until the first get()
   * and then returns that same instance on every later call.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final GpsServiceModule gpsServiceModuleParam,
      final HelperModule helperModuleParam, final MoshiModule moshiModuleParam,
      final AnalyticsModule analyticsModuleParam, final Application applicationParam) {
    // The Application is wrapped in an InstanceFactory, which always hands back the object passed
    // in. The LocationManager is then created on first use from the module and that Application.
    this.locationManagerProvider = dagger.internal.DoubleCheck.provider(ProvideLocationManagerFactory.create(gpsServiceModuleParam, this.applicationProvider = dagger.internal.InstanceFactory.create(applicationParam)));
    // GpsRepository comes from the shared GpsRepositoryFactory; every GPS consumer below gets it from this
    // one provider.
    this.gpsRepositoryProvider = dagger.internal.DoubleCheck.provider(GpsRepositoryFactory.instance());
    this.unitSettingsProvider = dagger.internal.DoubleCheck.provider(ProvideUnitSettingsFactory.create(gpsServiceModuleParam, this.applicationProvider));
    // Builds the analytics chain from the inside out. FirebaseAnalytics comes from the
    // Application, FirebaseSink from that plus a BundleConverter, and EventDispatcher from the
    // sink. Each level is memoised, so every screen shares one dispatcher.
    this.eventDispatcherProvider = dagger.internal.DoubleCheck.provider(ProvideEventDispatcherFactory.create(analyticsModuleParam, this.firebaseSinkProvider = dagger.internal.DoubleCheck.provider(FirebaseSinkFactory.create(this.firebaseAnalyticsProvider = dagger.internal.DoubleCheck.provider(ProvideFirebaseAnalyticsFactory.create(analyticsModuleParam, this.applicationProvider)), BundleConverterFactory.instance()))));
    // The helper module is used only here and is not kept as a field.
    this.schedulerProviderProvider = dagger.internal.DoubleCheck.provider(ProvideSchedulerProviderFactory.create(helperModuleParam));
  }

  /**
   * Not memoised: every call asks the module for a Moshi and wraps it in a new TabsRepository.
   * OrderListFragment and TabsFragment therefore hold separate repository objects.
   */
  private TabsRepository provideTabsRepository() {
    return new TabsRepository(ProvideMoshiFactory.provideMoshi(moshiModule));
  }

  /**
   * Unit settings and the scheduler provider are the shared instances, while the AddressLookup is
   * built new for this fragment. Returns the same instance it was given.
   */
  private GeocodingFragment injectGeocodingFragment(GeocodingFragment instance) {
    GeocodingFragmentInjector.injectUnitSettings(instance, unitSettingsProvider.get());
    GeocodingFragmentInjector.injectGeoCoderRepository(instance, provideAddressLookup());
    GeocodingFragmentInjector.injectSchedulerProvider(instance, schedulerProviderProvider.get());
    return instance;
  }

  /**
   * Built per call; only injectMainActivity uses it.
   */
  private DisplaySettings provideDisplaySettings() {
    return ProvideDisplaySettingsFactory.provideDisplaySettings(gpsServiceModule, application);
  }

  /**
   * The dialog gets the shared EventDispatcher but its own RatePrefs, built by provideRatePrefs.
   */
  private RateAppDialog injectRateAppDialog(RateAppDialog instance) {
    RateAppDialogInjector.injectAppTracker(instance, eventDispatcherProvider.get());
    RateAppDialogInjector.injectRateDialogLogic(instance, provideRatePrefs());
    return instance;
  }

  /**
   * Uses moshiModule, not gpsServiceModule. It builds a new RatePrefs on every call, so the rate
   * dialog and MainActivity each hold their own object.
   */
  private RatePrefs provideRatePrefs() {
    return ProvideRatePrefsFactory.provideRatePrefs(moshiModule, application);
  }

  /**
   * Takes five dependencies. Four come from memoised providers and are shared with other screens;
   * only the AddressLookup is new.
   */
  private StatsFragment injectStatsFragment(StatsFragment instance) {
    StatsFragmentInjector.injectUnitSettings(instance, unitSettingsProvider.get());
    StatsFragmentInjector.injectAppTracker(instance, eventDispatcherProvider.get());
    StatsFragmentInjector.injectGpsRepository(instance, gpsRepositoryProvider.get());
    StatsFragmentInjector.injectGeoCoderRepository(instance, provideAddressLookup());
    StatsFragmentInjector.injectSchedulerProvider(instance, schedulerProviderProvider.get());
    return instance;
  }

  private GaugeFragment injectGaugeFragment(GaugeFragment instance) {
    GaugeFragmentInjector.injectUnitSettings(instance, unitSettingsProvider.get());
    GaugeFragmentInjector.injectGpsRepository(instance, gpsRepositoryProvider.get());
    return instance;
  }

  /**
   * Each call pairs the shared repository with a new NmeaParser.
   */
  private NmeaSource provideNmeaSource() {
    return ProvideNmeaSourceFactory.provideNmeaSource(gpsServiceModule, gpsRepositoryProvider.get(), new NmeaParser());
  }

  /**
   * The controller is built just for this fragment, but it wraps the shared LocationManager.
   */
  private AssistedGpsFragment injectAssistedGpsFragment(AssistedGpsFragment instance) {
    AssistedGpsFragmentInjector.injectGpsXtraHelper(instance, provideGpsAidingController());
    return instance;
  }

  /**
   * The fragment's GPS data source is the same repository object that MainActivity and the other
   * GPS screens receive.
   */
  private MapFragment injectMapFragment(MapFragment instance) {
    MapFragmentInjector.injectGpsDataSource(instance, gpsRepositoryProvider.get());
    return instance;
  }

  private UtilsFragment injectUtilsFragment(UtilsFragment instance) {
    ConfigInjector.injectAppTracker(instance, eventDispatcherProvider.get());
    return instance;
  }

  private SatellitesFragment injectSatellitesFragment(SatellitesFragment instance) {
    SatellitesFragmentInjector.injectRepository(instance, gpsRepositoryProvider.get());
    return instance;
  }

  /**
   * Needs both the shared repository and the LocationManager, so the first call creates either one
   * if it does not exist yet.
   */
  private GpsStatusSource provideGpsStatusSource() {
    return ProvideGpsStatusSourceFactory.provideGpsStatusSource(gpsServiceModule, gpsRepositoryProvider.get(), locationManagerProvider.get());
  }

  /**
   * Targets the settings-package SatellitesFragment. SettingsInjector expects a GpsDataSource, so
   * GpsRepository has to be assignable to that type for this call to compile.
   */
  private app.di.settings.SatellitesFragment injectSettingsSatellitesFragment(app.di.settings.SatellitesFragment instance) {
    SettingsInjector.injectRepository(instance, gpsRepositoryProvider.get());
    return instance;
  }

  private OrderListFragment injectOrderListFragment(OrderListFragment instance) {
    OrderListInjector.injectRepository(instance, provideTabsRepository());
    return instance;
  }

  /**
   * Gets a new TabsRepository, separate from the one given to OrderListFragment, plus the shared
   * dispatcher.
   */
  private TabsFragment injectTabsFragment(TabsFragment instance) {
    TabsFragmentInjector.injectTabsRepository(instance, provideTabsRepository());
    TabsFragmentInjector.injectAppTracker(instance, eventDispatcherProvider.get());
    return instance;
  }

  private AgpsDialog injectAgpsDialog(AgpsDialog instance) {
    AgpsDialogInjector.injectGpsXtraHelper(instance, provideGpsAidingController());
    AgpsDialogInjector.injectAppTracker(instance, eventDispatcherProvider.get());
    return instance;
  }

  /**
   * New on every call; GeocodingFragment and StatsFragment each get their own.
   */
  private AddressLookup provideAddressLookup() {
    return ProvideAddressLookupFactory.provideAddressLookup(gpsServiceModule, application);
  }

  /**
   * Constructed directly rather than through a module. AgpsDialog and AssistedGpsFragment each get
   * their own controller around the one shared LocationManager.
   */
  private GpsAidingController provideGpsAidingController() {
    return new GpsAidingController(locationManagerProvider.get());
  }

  /**
   * Each call builds a new listener around the shared repository.
   */
  private GpsLocationListener provideGpsLocationListener() {
    return ProvideGpsLocationListenerFactory.provideGpsLocationListener(gpsServiceModule, gpsRepositoryProvider.get());
  }

  /**
   * NMEA source, status source, location listener and the receiver are all built from
   * gpsRepositoryProvider.get().
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    // Nine fields are set. The status source, NMEA source and location listener built here are new
    // objects, but all refer to the same repository that is also set directly.
    MainActivityFieldSetters.setDisplaySettings(instance, provideDisplaySettings());
    MainActivityFieldSetters.setLocationManager(instance, locationManagerProvider.get());
    MainActivityFieldSetters.setGpsStatusListener(instance, provideGpsStatusSource());
    MainActivityFieldSetters.setNmeaSource(instance, provideNmeaSource());
    MainActivityFieldSetters.setLocationStatusListener(instance, provideGpsLocationListener());
    MainActivityFieldSetters.setGpsRepository(instance, gpsRepositoryProvider.get());
    MainActivityFieldSetters.setUnitSettings(instance, unitSettingsProvider.get());
    MainActivityFieldSetters.setRateDialogLogic(instance, provideRatePrefs());
    MainActivityFieldSetters.setAppTracker(instance, eventDispatcherProvider.get());
    return instance;
  }

  /**
   * The public overloads below only forward to their private injectX methods. Which overload runs
   * depends on the argument's static type at compile time.
   */
  @Override
  public void inject(MapFragment fragment) {
    injectMapFragment(fragment);
  }

  @Override
  public void inject(GeocodingFragment fragment) {
    injectGeocodingFragment(fragment);
  }

  @Override
  public void inject(RateAppDialog dialog) {
    injectRateAppDialog(dialog);
  }

  @Override
  public void inject(StatsFragment fragment) {
    injectStatsFragment(fragment);
  }

  @Override
  public void inject(GaugeFragment fragment) {
    injectGaugeFragment(fragment);
  }

  @Override
  public void inject(AssistedGpsFragment fragment) {
    injectAssistedGpsFragment(fragment);
  }

  @Override
  public void inject(UtilsFragment fragment) {
    injectUtilsFragment(fragment);
  }

  @Override
  public void inject(SatellitesFragment fragment) {
    injectSatellitesFragment(fragment);
  }

  /**
   * Named by its fully qualified type because the imported SatellitesFragment is the other class.
   */
  @Override
  public void inject(app.di.settings.SatellitesFragment fragment) {
    injectSettingsSatellitesFragment(fragment);
  }

  @Override
  public void inject(OrderListFragment fragment) {
    injectOrderListFragment(fragment);
  }

  @Override
  public void inject(TabsFragment instance) {
    injectTabsFragment(instance);
  }

  @Override
  public void inject(AgpsDialog instance) {
    injectAgpsDialog(instance);
  }

  @Override
  public void inject(MainActivity instance) {
    injectMainActivity(instance);
  }

  /**
   * Holds the Application until build(). Every build() call creates new modules, so each component
   * owns its own providers and memoised objects.
   */
  private static final class Builder implements AppComponent.Builder {
    private Application application;

    @Override
    public AppComponent build() {
      // Fails with an exception if no Application was ever set, before any module is created.
      dagger.internal.Preconditions.checkBuilderRequirement(application, Application.class);
      return new DaggerAppComponent(new GpsServiceModule(), new HelperModule(), new MoshiModule(), new AnalyticsModule(), application);
    }

    @Override
    public AppComponent.Builder setApplication(Application application) {
      // Delegates to application(), which rejects null at once rather than waiting for build().
      application(application);
      return this;
    }

    public Builder application(Application application) {
      dagger.internal.Preconditions.checkNotNull(application);
      this.application = application;
      return this;
    }
  }
}
