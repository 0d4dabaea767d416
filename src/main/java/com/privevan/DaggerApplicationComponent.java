/*
 * Wires the app's object graph with Dagger: a builder collects six modules, the constructor hands
 * them to initialize, and initialize chains one cached provider per binding so that each one
 * receives the providers of what it depends on. The public accessors and inject then read from
 * those providers. Every binding is built lazily on its first get() and reused afterwards, so all
 * callers share one instance per component. Callers must build exactly one component through
 * builder() and keep it, because a second component would hold its own separate copies of the
 * database, HTTP client and repositories.
 */
package com.privevan;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.privevan.api.PrivevanApi;
import com.privevan.common.data.Database;
import com.privevan.common.di.AppRepositoryModule;
import com.privevan.common.di.AppRepositoryModule_EventRepositoryFactory;
import com.privevan.common.di.AppRepositoryModule_EventsApiFactory;
import com.privevan.common.di.AppRepositoryModule_NotificationApiFactory;
import com.privevan.common.di.AppRepositoryModule_NotificationDbFactory;
import com.privevan.common.di.AppRepositoryModule_NotificationRepositoryFactory;
import com.privevan.common.di.AppRepositoryModule_PaymentApiFactory;
import com.privevan.common.di.AppRepositoryModule_PaymentDbDataSourceFactory;
import com.privevan.common.di.AppRepositoryModule_PaymentRepositoryFactory;
import com.privevan.common.di.AppRepositoryModule_PersistenceDbFactory;
import com.privevan.common.di.AppRepositoryModule_RulesApiFactory;
import com.privevan.common.di.AppRepositoryModule_RulesRepositoryFactory;
import com.privevan.common.di.AppRepositoryModule_TeamApiFactory;
import com.privevan.common.di.AppRepositoryModule_TeamRepoFactory;
import com.privevan.common.di.AppRepositoryModule_UpdatesApiFactory;
import com.privevan.common.di.AppRepositoryModule_UpdatesRepositoryFactory;
import com.privevan.common.di.AppRepositoryModule_UserApiFactory;
import com.privevan.common.di.AppRepositoryModule_UserDbFactory;
import com.privevan.common.di.AppRepositoryModule_UserRepositoryFactory;
import com.privevan.common.di.AuthenticationModule;
import com.privevan.common.di.AuthenticationModule_GoogleClientIdFactory;
import com.privevan.common.di.AuthenticationModule_GoogleSignInClientFactory;
import com.privevan.common.di.DatabaseModule;
import com.privevan.common.di.DatabaseModule_DatabaseFactory;
import com.privevan.common.di.DatabaseModule_NotificationDaoFactory;
import com.privevan.common.di.DatabaseModule_PersistenceDaoFactory;
import com.privevan.common.di.DatabaseModule_UserDaoFactory;
import com.privevan.common.di.UploadModule;
import com.privevan.common.di.UploadModule_ApiBaseUrlFactory;
import com.privevan.common.di.UploadModule_ApiFactory;
import com.privevan.common.di.UploadModule_RetrofitFactory;
import com.privevan.common.network.NetworkModule;
import com.privevan.common.network.NetworkModule_NetworkStatusFactory;
import com.privevan.common.network.NetworkModule_OkHttpClientFactory;
import com.privevan.common.network.NetworkModule_PrivevanApiSdkFactory;
import com.privevan.common.network.NetworkStatus;
import com.privevan.map.data.database.PersistenceDao;
import com.privevan.map.data.database.PersistenceDbDataSource;
import com.privevan.ui.events.EventRepository;
import com.privevan.ui.events.data.EventsApiDataSource;
import com.privevan.ui.events.pay.PaymentRepository;
import com.privevan.ui.notifications.data.GlobalNotificationRepository;
import com.privevan.ui.notifications.data.api.NotificationApiDataSource;
import com.privevan.ui.notifications.data.db.NotificationDao;
import com.privevan.ui.notifications.data.db.NotificationsDbDataSource;
import com.privevan.ui.rules.RulesApiDataSource;
import com.privevan.ui.rules.RulesRepository;
import com.privevan.ui.teams.TeamApiDataSource;
import com.privevan.ui.teams.TeamRepository;
import com.privevan.updates.UpdatesApiDataSource;
import com.privevan.updates.UpdatesRepository;
import com.privevan.upload.data.api.UploadApi;
import com.privevan.upload.data.api.UploadRetrofit;
import com.privevan.user.UserRepository;
import com.privevan.user.data.api.PaymentApiDataSource;
import com.privevan.user.data.api.PaymentDbDataSource;
import com.privevan.user.data.api.UserApiDataSource;
import com.privevan.user.data.db.UserDao;
import com.privevan.user.data.db.UserDbDataSource;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Each accessor below returns the same instance on every call, because every provider it reads is
 * wrapped by DoubleCheck.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * The providers are assigned once, in initialize, and are never reassigned; each one holds at
   * most one instance for the lifetime of this component.
   */
  private Provider<Application> provideApplicationProvider;

  private Provider<Context> provideContextProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<PrivevanApi> privevanApiSdkProvider;

  private Provider<Lifecycle> provideLifecycleProvider;

  private Provider<String> googleClientIdProvider;

  private Provider<GoogleSignInClient> googleSignInClientProvider;

  private Provider<NetworkStatus> networkStatusProvider;

  /**
   * Only PaymentRepository consumes this provider inside the graph; the stats() accessor hands the
   * same instance to other callers.
   */
  private Provider<Statistics> provideStatisticsProvider;

  private Provider<EventsApiDataSource> eventsApiProvider;

  private Provider<TeamApiDataSource> teamApiProvider;

  private Provider<EventRepository> eventRepositoryProvider;

  /**
   * Five providers read the shared database: teamRepo, the payment database source, and the user,
   * notification and persistence DAOs.
   */
  private Provider<Database> databaseProvider;

  private Provider<TeamRepository> teamRepoProvider;

  private Provider<UpdatesApiDataSource> updatesApiProvider;

  private Provider<UpdatesRepository> updatesRepositoryProvider;

  private Provider<PaymentApiDataSource> paymentApiProvider;

  private Provider<PaymentDbDataSource> paymentDbDataSourceProvider;

  private Provider<PaymentRepository> paymentRepositoryProvider;

  private Provider<UserApiDataSource> userApiProvider;

  private Provider<UserDao> userDaoProvider;

  private Provider<UserDbDataSource> userDbProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<RulesApiDataSource> rulesApiProvider;

  private Provider<RulesRepository> rulesRepositoryProvider;

  private Provider<NotificationApiDataSource> notificationApiProvider;

  private Provider<NotificationDao> notificationDaoProvider;

  private Provider<NotificationsDbDataSource> notificationDbProvider;

  private Provider<GlobalNotificationRepository> notificationRepositoryProvider;

  /**
   * This and googleClientIdProvider are both String providers, so they are kept apart only by
   * which field each factory receives, not by type. Passing the wrong one would still compile.
   */
  private Provider<String> apiBaseUrlProvider;

  private Provider<UploadRetrofit> retrofitProvider;

  private Provider<ContentResolver> provideContentResolverProvider;

  private Provider<UploadApi> apiProvider;

  private Provider<PersistenceDao> persistenceDaoProvider;

  private Provider<PersistenceDbDataSource> persistenceDbProvider;

  private final DaggerApplicationComponent applicationComponent = this;

  /**
   * The constructor is private, so the only way to get a component is through Builder.build, which
   * supplies a non-null value for all six modules.
   */
  private DaggerApplicationComponent(ApplicationModule applicationModuleParam,
      AuthenticationModule authenticationModuleParam, DatabaseModule databaseModuleParam,
      NetworkModule networkModuleParam, AppRepositoryModule appRepositoryModuleParam,
      UploadModule uploadModuleParam) {

    initialize(applicationModuleParam, authenticationModuleParam, databaseModuleParam,networkModuleParam, appRepositoryModuleParam, uploadModuleParam);

  }

  /**
   * Applications call applicationModule(...) on the returned builder at least, then build(); the
   * other modules fall back to defaults.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of assignments matters: each create(...) captures the provider field as it stands at
   * that moment. If a field were used before its own assignment, the factory would hold null and
   * fail on its first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ApplicationModule applicationModuleParam,
      final AuthenticationModule authenticationModuleParam, final DatabaseModule databaseModuleParam,
      final NetworkModule networkModuleParam, final AppRepositoryModule appRepositoryModuleParam,
      final UploadModule uploadModuleParam) {
    // Nothing is created here; DoubleCheck defers each factory until the first get() and then
    // caches the result under a lock, so concurrent first calls still yield one instance.
    this.provideApplicationProvider = DoubleCheck.provider(ApplicationModule_ProvideApplicationFactory.create(applicationModuleParam));
    // Context depends on the Application provider, so most of the graph below, including the
    // database, HTTP client, sign-in client, network status and content resolver, traces back to
    // ApplicationModule.
    this.provideContextProvider = DoubleCheck.provider(ApplicationModule_ProvideContextFactory.create(applicationModuleParam, provideApplicationProvider));
    // The single OkHttpClient is shared by the Privevan SDK below and by the upload Retrofit
    // instance. Settings made on it in the network module apply to both.
    this.okHttpClientProvider = DoubleCheck.provider(NetworkModule_OkHttpClientFactory.create(networkModuleParam, provideContextProvider));
    // The SDK instance is only reachable through inject(App); no accessor exposes it.
    this.privevanApiSdkProvider = DoubleCheck.provider(NetworkModule_PrivevanApiSdkFactory.create(networkModuleParam, provideContextProvider, okHttpClientProvider));
    // The lifecycle is shared by networkStatus, eventRepository and userRepository, so all three
    // observe the same Lifecycle instance.
    this.provideLifecycleProvider = DoubleCheck.provider(ApplicationModule_ProvideLifecycleFactory.create(applicationModuleParam));
    this.googleClientIdProvider = DoubleCheck.provider(AuthenticationModule_GoogleClientIdFactory.create(authenticationModuleParam));
    // The sign-in client takes the client id from its own provider, which comes from the
    // authentication module rather than the application module.
    this.googleSignInClientProvider = DoubleCheck.provider(AuthenticationModule_GoogleSignInClientFactory.create(authenticationModuleParam, provideContextProvider, googleClientIdProvider));
    this.networkStatusProvider = DoubleCheck.provider(NetworkModule_NetworkStatusFactory.create(networkModuleParam, provideLifecycleProvider, provideContextProvider));
    this.provideStatisticsProvider = DoubleCheck.provider(ApplicationModule_ProvideStatisticsFactory.create(applicationModuleParam));
    this.eventsApiProvider = DoubleCheck.provider(AppRepositoryModule_EventsApiFactory.create(appRepositoryModuleParam));
    this.teamApiProvider = DoubleCheck.provider(AppRepositoryModule_TeamApiFactory.create(appRepositoryModuleParam));
    // Events and teams API sources are passed in as providers, so neither is built until the
    // repository itself is first requested.
    this.eventRepositoryProvider = DoubleCheck.provider(AppRepositoryModule_EventRepositoryFactory.create(appRepositoryModuleParam, provideLifecycleProvider, eventsApiProvider, teamApiProvider));
    this.databaseProvider = DoubleCheck.provider(DatabaseModule_DatabaseFactory.create(databaseModuleParam, provideContextProvider));
    // The team repository reads the Database directly, unlike the user and notification paths,
    // which go through a DAO and a data source.
    this.teamRepoProvider = DoubleCheck.provider(AppRepositoryModule_TeamRepoFactory.create(appRepositoryModuleParam, databaseProvider));
    this.updatesApiProvider = DoubleCheck.provider(AppRepositoryModule_UpdatesApiFactory.create(appRepositoryModuleParam));
    this.updatesRepositoryProvider = DoubleCheck.provider(AppRepositoryModule_UpdatesRepositoryFactory.create(appRepositoryModuleParam, updatesApiProvider));
    this.paymentApiProvider = DoubleCheck.provider(AppRepositoryModule_PaymentApiFactory.create(appRepositoryModuleParam));
    this.paymentDbDataSourceProvider = DoubleCheck.provider(AppRepositoryModule_PaymentDbDataSourceFactory.create(appRepositoryModuleParam, databaseProvider));
    // Building PaymentRepository pulls in the payment API source, the payment database source and
    // with it the database, plus Statistics.
    this.paymentRepositoryProvider = DoubleCheck.provider(AppRepositoryModule_PaymentRepositoryFactory.create(appRepositoryModuleParam, paymentApiProvider, paymentDbDataSourceProvider, provideStatisticsProvider));
    this.userApiProvider = DoubleCheck.provider(AppRepositoryModule_UserApiFactory.create(appRepositoryModuleParam));
    this.userDaoProvider = DoubleCheck.provider(DatabaseModule_UserDaoFactory.create(databaseModuleParam, databaseProvider));
    // userDao() and this data source share one DAO instance, because both read userDaoProvider.
    this.userDbProvider = DoubleCheck.provider(AppRepositoryModule_UserDbFactory.create(appRepositoryModuleParam, userDaoProvider));
    this.userRepositoryProvider = DoubleCheck.provider(AppRepositoryModule_UserRepositoryFactory.create(appRepositoryModuleParam, provideLifecycleProvider, userApiProvider, userDbProvider));
    this.rulesApiProvider = DoubleCheck.provider(AppRepositoryModule_RulesApiFactory.create(appRepositoryModuleParam));
    this.rulesRepositoryProvider = DoubleCheck.provider(AppRepositoryModule_RulesRepositoryFactory.create(appRepositoryModuleParam, rulesApiProvider));
    this.notificationApiProvider = DoubleCheck.provider(AppRepositoryModule_NotificationApiFactory.create(appRepositoryModuleParam));
    this.notificationDaoProvider = DoubleCheck.provider(DatabaseModule_NotificationDaoFactory.create(databaseModuleParam, databaseProvider));
    this.notificationDbProvider = DoubleCheck.provider(AppRepositoryModule_NotificationDbFactory.create(appRepositoryModuleParam, notificationDaoProvider));
    // The repository receives the same API and database source instances that
    // notificationApiDataSource() and notificationsDbDataSource() return.
    this.notificationRepositoryProvider = DoubleCheck.provider(AppRepositoryModule_NotificationRepositoryFactory.create(appRepositoryModuleParam, notificationApiProvider, notificationDbProvider));
    this.apiBaseUrlProvider = DoubleCheck.provider(UploadModule_ApiBaseUrlFactory.create(uploadModuleParam));
    // The upload Retrofit combines the shared OkHttpClient with the base URL string from the
    // upload module.
    this.retrofitProvider = DoubleCheck.provider(UploadModule_RetrofitFactory.create(uploadModuleParam, okHttpClientProvider, apiBaseUrlProvider));
    this.provideContentResolverProvider = DoubleCheck.provider(ApplicationModule_ProvideContentResolverFactory.create(applicationModuleParam, provideContextProvider));
    // The upload API needs both Retrofit and the ContentResolver, so the first upload request also
    // creates the HTTP client if it does not exist yet.
    this.apiProvider = DoubleCheck.provider(UploadModule_ApiFactory.create(uploadModuleParam, retrofitProvider, provideContentResolverProvider));
    this.persistenceDaoProvider = DoubleCheck.provider(DatabaseModule_PersistenceDaoFactory.create(databaseModuleParam, databaseProvider));
    // The persistence chain runs database, then DAO, then data source; persistenceDb() is the only
    // accessor that exposes its end point.
    this.persistenceDbProvider = DoubleCheck.provider(AppRepositoryModule_PersistenceDbFactory.create(appRepositoryModuleParam, persistenceDaoProvider));
  }

  /**
   * Only the PrivevanApi field of App is injected. Repeated calls assign the same cached SDK
   * instance.
   */
  @Override
  public void inject(App app) {
    injectApp(app);
  }

  @Override
  public Lifecycle appLifecycle() {
    // appLifecycle() comes from the application module and is the same instance fed into the
    // repositories that observe it.
    return provideLifecycleProvider.get();
  }

  @Override
  public Context context() {
    // This Context is the one every Context-based factory in initialize received.
    return provideContextProvider.get();
  }

  @Override
  public GoogleSignInClient googleSignInClient() {
    return googleSignInClientProvider.get();
  }

  @Override
  public NetworkStatus networkStatus() {
    return networkStatusProvider.get();
  }

  @Override
  public OkHttpClient okHttpClient() {
    // This returns the same client that the SDK and the upload Retrofit were built with, so any
    // change made to it reaches both.
    return okHttpClientProvider.get();
  }

  @Override
  public Statistics stats() {
    return provideStatisticsProvider.get();
  }

  @Override
  public EventRepository eventsRepository() {
    return eventRepositoryProvider.get();
  }

  @Override
  public TeamRepository teamRepository() {
    return teamRepoProvider.get();
  }

  @Override
  public UpdatesRepository updatesRepository() {
    return updatesRepositoryProvider.get();
  }

  @Override
  public PaymentRepository paymentRepository() {
    return paymentRepositoryProvider.get();
  }

  @Override
  public UserRepository userRepository() {
    return userRepositoryProvider.get();
  }

  @Override
  public RulesRepository rulesRepository() {
    return rulesRepositoryProvider.get();
  }

  @Override
  public GlobalNotificationRepository notificationRepository() {
    return notificationRepositoryProvider.get();
  }

  @Override
  public NotificationsDbDataSource notificationsDbDataSource() {
    // Shares its instance with GlobalNotificationRepository, so data written through either one
    // goes through the same object.
    return notificationDbProvider.get();
  }

  @Override
  public NotificationApiDataSource notificationApiDataSource() {
    // The same instance that the notification repository holds.
    return notificationApiProvider.get();
  }

  @Override
  public UploadApi uploadApi() {
    // The first call builds the Retrofit chain, including the OkHttpClient and the base URL, if no
    // earlier call has done so.
    return apiProvider.get();
  }

  @Override
  public ContentResolver contentResolver() {
    return provideContentResolverProvider.get();
  }

  @Override
  public Database database() {
    // The first call opens the database through DatabaseModule using the application Context;
    // every DAO accessor goes through this same instance.
    return databaseProvider.get();
  }

  @Override
  public NotificationDao notificationDao() {
    // Comes from the same Database instance as the DAO inside notificationsDbDataSource(), so the
    // two see the same data.
    return notificationDaoProvider.get();
  }

  @Override
  public PersistenceDbDataSource persistenceDb() {
    return persistenceDbProvider.get();
  }

  @Override
  public UserDao userDao() {
    // The same DAO that the user repository's database source wraps.
    return userDaoProvider.get();
  }

  private App injectApp(App instance) {
    // Calling get() here creates the SDK on the first injection, and with it the OkHttpClient and
    // Context it depends on.
    App_MembersInjector.injectPrivevanApi(instance, privevanApiSdkProvider.get());
    return instance;
  }

  /**
   * Every setter rejects null with Preconditions.checkNotNull, so a null module fails at once
   * instead of later, when build() runs.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private AuthenticationModule authenticationModule;

    private DatabaseModule databaseModule;

    private NetworkModule networkModule;

    private AppRepositoryModule appRepositoryModule;

    private UploadModule uploadModule;

    private Builder() {
    }

    /**
     * This is the one module with no default; build() fails if this setter was never called.
     */
    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder authenticationModule(AuthenticationModule authenticationModule) {
      this.authenticationModule = Preconditions.checkNotNull(authenticationModule);
      return this;
    }

    public Builder databaseModule(DatabaseModule databaseModule) {
      this.databaseModule = Preconditions.checkNotNull(databaseModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder appRepositoryModule(AppRepositoryModule appRepositoryModule) {
      this.appRepositoryModule = Preconditions.checkNotNull(appRepositoryModule);
      return this;
    }

    public Builder uploadModule(UploadModule uploadModule) {
      this.uploadModule = Preconditions.checkNotNull(uploadModule);
      return this;
    }

    /**
     * Each module left unset is replaced by a fresh default instance; only ApplicationModule must
     * be supplied.
     */
    public ApplicationComponent build() {
      // This throws IllegalStateException when applicationModule is still null, because that
      // module supplies the Application, Context, Lifecycle and more, and it cannot be made with
      // no arguments.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationModule.class);
      if (authenticationModule == null) {
        this.authenticationModule = new AuthenticationModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (appRepositoryModule == null) {
        this.appRepositoryModule = new AppRepositoryModule();
      }
      if (uploadModule == null) {
        this.uploadModule = new UploadModule();
      }
      // Calling build() twice on one builder gives two components that share module objects but
      // cache separate instances of every binding.
      return new DaggerApplicationComponent(applicationModule, authenticationModule, databaseModule, networkModule, appRepositoryModule, uploadModule);
    }
  }
}
