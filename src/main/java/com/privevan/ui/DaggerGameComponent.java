/*
 * Wires the game part of the app's object graph by turning the modules and a parent
 * ApplicationComponent, handed to the Builder, into Provider fields that back the GameComponent
 * accessors. The Builder creates default instances of four modules, requires GameModule and
 * ApplicationComponent, and passes all six to the private constructor, which runs initialize once.
 * initialize assigns every Provider field in dependency order, so each factory receives providers
 * that are already set; objects are only requested when a get() reaches a factory. Providers
 * wrapped in DoubleCheck keep one instance per component, while the nested wrapper classes ask the
 * parent component on each request and reject a null answer.
 */
package com.privevan.ui;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.privevan.ApplicationComponent;
import com.privevan.api.events.struct.Settings;
import com.privevan.common.data.Database;
import com.privevan.common.di.GameDatabaseModule;
import com.privevan.common.di.GameDatabaseModule_ExpertDaoFactory;
import com.privevan.common.di.GameDatabaseModule_GroupieDaoFactory;
import com.privevan.common.di.GameDatabaseModule_LocationDaoFactory;
import com.privevan.common.di.GameDatabaseModule_MapDaoFactory;
import com.privevan.common.di.GameDatabaseModule_PacmanDaoFactory;
import com.privevan.common.di.GameDatabaseModule_UploadJobDaoFactory;
import com.privevan.common.di.LocationModule;
import com.privevan.common.di.LocationModule_LocationApiDataSourceFactory;
import com.privevan.common.di.LocationModule_LocationRepositoryFactory;
import com.privevan.common.di.LocationModule_ProvideFusedLocationProviderClientFactory;
import com.privevan.common.di.LocationModule_ProvideLocationDeviceDataSourceFactory;
import com.privevan.common.di.RepositoryModule;
import com.privevan.common.di.RepositoryModule_ChatApiFactory;
import com.privevan.common.di.RepositoryModule_ChatRepositoryFactory;
import com.privevan.common.di.RepositoryModule_CoderRepositoryFactory;
import com.privevan.common.di.RepositoryModule_CrazyWolfResultApiFactory;
import com.privevan.common.di.RepositoryModule_DetectiveRepositoryFactory;
import com.privevan.common.di.RepositoryModule_DetectiveResultRepositoryFactory;
import com.privevan.common.di.RepositoryModule_ExpertApiDataSourceFactory;
import com.privevan.common.di.RepositoryModule_ExpertDbDataSourceFactory;
import com.privevan.common.di.RepositoryModule_ExpertRepositoryFactory;
import com.privevan.common.di.RepositoryModule_ExpertResultApiFactory;
import com.privevan.common.di.RepositoryModule_ExpertResultRepositoryFactory;
import com.privevan.common.di.RepositoryModule_FeedbackApiFactory;
import com.privevan.common.di.RepositoryModule_FeedbackRepositoryFactory;
import com.privevan.common.di.RepositoryModule_GoldDiggerRepositoryFactory;
import com.privevan.common.di.RepositoryModule_GroupieRepositoryFactory;
import com.privevan.common.di.RepositoryModule_GroupieResultRepositoryFactory;
import com.privevan.common.di.RepositoryModule_GroupiesApiDataSourceFactory;
import com.privevan.common.di.RepositoryModule_GroupiesDbDataSourceFactory;
import com.privevan.common.di.RepositoryModule_GspotApiDataSourceFactory;
import com.privevan.common.di.RepositoryModule_HotColdRepositoryFactory;
import com.privevan.common.di.RepositoryModule_HotColdResultApiFactory;
import com.privevan.common.di.RepositoryModule_HotColdResultRepositoryFactory;
import com.privevan.common.di.RepositoryModule_ImageMatchRepositoryFactory;
import com.privevan.common.di.RepositoryModule_MapApiDataSourceFactory;
import com.privevan.common.di.RepositoryModule_MapDbDataSourceFactory;
import com.privevan.common.di.RepositoryModule_MapRepositoryFactory;
import com.privevan.common.di.RepositoryModule_NotificationRepositoryFactory;
import com.privevan.common.di.RepositoryModule_QuestionRepositoryFactory;
import com.privevan.common.di.RepositoryModule_QuestionTaskResultApiFactory;
import com.privevan.common.di.RepositoryModule_QuestionTaskResultRepositoryFactory;
import com.privevan.common.di.RepositoryModule_SpeedingApiFactory;
import com.privevan.common.di.RepositoryModule_SpeedingRepositoryFactory;
import com.privevan.common.di.RepositoryModule_SprinterApiDataSourceFactory;
import com.privevan.common.di.RepositoryModule_SprinterDbDataSourceFactory;
import com.privevan.common.di.RepositoryModule_SprinterRepositoryFactory;
import com.privevan.common.di.RepositoryModule_SprinterResultApiFactory;
import com.privevan.common.di.RepositoryModule_SprinterResultRepositoryFactory;
import com.privevan.common.di.RepositoryModule_TreasureRepositoryFactory;
import com.privevan.common.di.RepositoryModule_UploadJobDataSourceFactory;
import com.privevan.common.network.NetworkStatus;
import com.privevan.data.api.SprinterApiDataSource;
import com.privevan.data.db.SprinterDao;
import com.privevan.data.db.SprinterDbDataSource;
import com.privevan.data.tasks.detective.DetectiveApiDataSource;
import com.privevan.data.tasks.detective.DetectiveApiDataSource_Factory;
import com.privevan.data.tasks.detective.DetectiveRepository;
import com.privevan.data.tasks.treasure.TreasureApiDataSource;
import com.privevan.data.tasks.treasure.TreasureApiDataSource_Factory;
import com.privevan.data.tasks.treasure.TreasureRepository;
import com.privevan.location.data.LocationRepository;
import com.privevan.location.data.api.LocationApiDataSource;
import com.privevan.location.data.db.LocationDao;
import com.privevan.location.data.device.LocationDeviceDataSource;
import com.privevan.main.intro.IntroFragment;
import com.privevan.main.intro.IntroFragment_MembersInjector;
import com.privevan.main.intro.IntroViewModel;
import com.privevan.map.ImageMatchRepository;
import com.privevan.map.MapRepository;
import com.privevan.map.QuestionRepository;
import com.privevan.map.data.MapApiDataSource;
import com.privevan.map.data.database.MapDao;
import com.privevan.map.data.database.MapDbDataSource;
import com.privevan.map.data.database.PersistenceDbDataSource;
import com.privevan.ui.chat.data.ChatRepository;
import com.privevan.ui.chat.data.api.ChatApiDataSource;
import com.privevan.ui.events.EventRepository;
import com.privevan.ui.events.pay.PaymentRepository;
import com.privevan.ui.feedback.repository.FeedbackDataSource;
import com.privevan.ui.feedback.repository.FeedbackRepository;
import com.privevan.ui.notifications.data.NotificationRepository;
import com.privevan.ui.notifications.data.api.NotificationApiDataSource;
import com.privevan.ui.notifications.data.db.NotificationsDbDataSource;
import com.privevan.ui.results.data.ResultsRepository;
import com.privevan.ui.results.data.ResultsRepositoryModule;
import com.privevan.ui.results.data.ResultsRepositoryModule_ApiFactory;
import com.privevan.ui.results.data.ResultsRepositoryModule_RepoFactory;
import com.privevan.ui.results.data.api.ResultsApiDataSource;
import com.privevan.ui.results.detective.repository.DetectiveResultApiDataSource_Factory;
import com.privevan.ui.results.detective.repository.DetectiveResultRepository;
import com.privevan.ui.results.expert.repository.ExpertResultDataSource;
import com.privevan.ui.results.expert.repository.ExpertResultRepository;
import com.privevan.ui.results.groupie.repository.GroupieResultApiDataSource;
import com.privevan.ui.results.groupie.repository.GroupieResultRepository;
import com.privevan.ui.results.gspot.repository.GspotResultDataSource;
import com.privevan.ui.results.gspot.repository.GspotResultRepository;
import com.privevan.ui.results.questiontask.repository.QuestionTaskResultApiDataSource;
import com.privevan.ui.results.questiontask.repository.QuestionTaskResultRepository;
import com.privevan.ui.results.sprinter.repository.SprinterResultApiDataSource;
import com.privevan.ui.results.sprinter.repository.SprinterResultRepository;
import com.privevan.ui.speeding.SpeedingRepository;
import com.privevan.ui.speeding.data.api.SpeedingDataSource;
import com.privevan.ui.tasks.coder.CoderRepository;
import com.privevan.ui.tasks.coder.data.CoderApiDataSource;
import com.privevan.ui.tasks.coder.data.CoderApiDataSource_Factory;
import com.privevan.ui.tasks.expert.ExpertRepository;
import com.privevan.ui.tasks.expert.data.ExpertDao;
import com.privevan.ui.tasks.expert.data.ExpertDbDataSource;
import com.privevan.ui.tasks.expert.data.ExpertTaskApiDataSource;
import com.privevan.ui.tasks.golddigger.data.GoldDiggerApiDataSource;
import com.privevan.ui.tasks.golddigger.data.GoldDiggerApiDataSource_Factory;
import com.privevan.ui.tasks.golddigger.data.GoldDiggerRepository;
import com.privevan.ui.tasks.groupie.GroupieRepository;
import com.privevan.ui.tasks.groupie.data.api.GroupiesApiDataSource;
import com.privevan.ui.tasks.groupie.data.db.GroupieDao;
import com.privevan.ui.tasks.groupie.data.db.GroupiesDbDataSource;
import com.privevan.ui.tasks.gspot.GspotRepository;
import com.privevan.ui.tasks.gspot.data.GspotApiDataSource;
import com.privevan.ui.tasks.sprinter.SprinterRepository;
import com.privevan.updates.UpdatesRepository;
import com.privevan.upload.data.api.UploadApi;
import com.privevan.upload.data.db.UploadJobDao;
import com.privevan.upload.data.db.UploadJobDataSource;
import com.privevan.user.UserRepository;
import com.privevan.websocket.WebSocketClient;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Answers GameComponent calls in one of two ways: by calling get() on a Provider field, or by
 * forwarding straight to the parent applicationComponent. Instances come only from
 * Builder.build(), so each component carries its own set of DoubleCheck caches. Two components
 * built on the same parent therefore see the parent's objects through the forwarding paths, but
 * each builds its own repositories.
 */
public final class DaggerGameComponent implements GameComponent {
  /**
   * Wrapped in DoubleCheck, so every IntroFragment passed to inject on this component receives the
   * same IntroViewModel instance.
   */
  private Provider<IntroViewModel> vmIntroProvider;

  /**
   * Not wrapped in DoubleCheck: each get() asks applicationComponent for its event repository
   * again, so whether that object is reused is decided by the parent.
   */
  private Provider<EventRepository> eventsRepositoryProvider;

  /**
   * Reads the Context from the parent on demand; in initialize its only consumer is the fused
   * location client factory.
   */
  private Provider<Context> contextProvider;

  /**
   * One CompositeDisposable per component once first requested, returned by compositeDisposable().
   * Every caller that fetches it from this component holds the same object, so disposing or
   * clearing it affects all of them.
   */
  private Provider<CompositeDisposable> compositeDisposableProvider;

  /**
   * Cached so the device data source and anything else built from this provider share one fused
   * client per component.
   */
  private Provider<FusedLocationProviderClient> provideFusedLocationProviderClientProvider;

  private Provider<LocationDeviceDataSource> provideLocationDeviceDataSourceProvider;

  /**
   * Parent-backed and not cached here. The DAO providers built on it are cached, so each DAO is
   * created from the Database once, on its first request.
   */
  private Provider<Database> databaseProvider;

  private Provider<LocationDao> locationDaoProvider;

  private Provider<MapDao> mapDaoProvider;

  /**
   * Parent-backed lifecycle passed to most repository factories in initialize, including the chat,
   * location, notification, expert, groupie, map and question ones.
   */
  private Provider<Lifecycle> appLifecycleProvider;

  private Provider<ChatApiDataSource> chatApiProvider;

  private Provider<UploadApi> uploadApiProvider;

  private Provider<NetworkStatus> networkStatusProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  /**
   * One WebSocketClient per component, shared by most repositories built in initialize and by
   * webSocketClient(). Its factory takes networkStatusProvider and okHttpClientProvider, both
   * backed by the parent.
   */
  private Provider<WebSocketClient> webSocketClientProvider;

  private Provider<ChatRepository> chatRepositoryProvider;

  private Provider<LocationApiDataSource> locationApiDataSourceProvider;

  private Provider<LocationRepository> locationRepositoryProvider;

  private Provider<NotificationApiDataSource> notificationApiDataSourceProvider;

  private Provider<NotificationsDbDataSource> notificationsDbDataSourceProvider;

  private Provider<NotificationRepository> notificationRepositoryProvider;

  private Provider<SpeedingDataSource> speedingApiProvider;

  private Provider<SpeedingRepository> speedingRepositoryProvider;

  private Provider<FeedbackDataSource> feedbackApiProvider;

  private Provider<FeedbackRepository> feedbackRepositoryProvider;

  private Provider<ExpertTaskApiDataSource> expertApiDataSourceProvider;

  private Provider<ExpertDao> expertDaoProvider;

  private Provider<ExpertDbDataSource> expertDbDataSourceProvider;

  private Provider<ExpertRepository> expertRepositoryProvider;

  private Provider<ExpertResultDataSource> expertResultApiProvider;

  private Provider<ExpertResultRepository> expertResultRepositoryProvider;

  private Provider<GroupiesApiDataSource> groupiesApiDataSourceProvider;

  private Provider<GroupieDao> groupieDaoProvider;

  private Provider<GroupiesDbDataSource> groupiesDbDataSourceProvider;

  private Provider<UploadJobDao> uploadJobDaoProvider;

  private Provider<UploadJobDataSource> uploadJobDataSourceProvider;

  private Provider<GroupieRepository> groupieRepositoryProvider;

  /**
   * Holds the GroupieResultApiDataSource; it is the only data source given to
   * groupieResultRepositoryProvider.
   */
  private Provider<GroupieResultApiDataSource> crazyWolfResultApiProvider;

  private Provider<GroupieResultRepository> groupieResultRepositoryProvider;

  private Provider<GspotApiDataSource> gspotApiDataSourceProvider;

  /**
   * Holds the GspotRepository; gspotRepository() reads it from here, so the field and that
   * accessor refer to the same cached instance.
   */
  private Provider<GspotRepository> hotColdRepositoryProvider;

  private Provider<GspotResultDataSource> hotColdResultApiProvider;

  private Provider<GspotResultRepository> hotColdResultRepositoryProvider;

  private Provider<CoderApiDataSource> coderApiDataSourceProvider;

  private Provider<CoderRepository> coderRepositoryProvider;

  private Provider<SprinterApiDataSource> sprinterApiDataSourceProvider;

  /**
   * Holds the SprinterDao built from the shared database; only sprinterDbDataSourceProvider
   * consumes it.
   */
  private Provider<SprinterDao> pacmanDaoProvider;

  private Provider<SprinterDbDataSource> sprinterDbDataSourceProvider;

  private Provider<SprinterRepository> sprinterRepositoryProvider;

  private Provider<SprinterResultApiDataSource> sprinterResultApiProvider;

  private Provider<SprinterResultRepository> sprinterResultRepositoryProvider;

  private Provider<TreasureApiDataSource> treasureApiDataSourceProvider;

  private Provider<TreasureRepository> treasureRepositoryProvider;

  private Provider<DetectiveApiDataSource> detectiveApiDataSourceProvider;

  private Provider<DetectiveRepository> detectiveRepositoryProvider;

  private Provider<DetectiveResultRepository> detectiveResultRepositoryProvider;

  private Provider<ResultsApiDataSource> apiProvider;

  private Provider<ResultsRepository> repoProvider;

  private Provider<MapApiDataSource> mapApiDataSourceProvider;

  /**
   * One MapDbDataSource per component, passed to the map, question task result, image match and
   * question repository factories, so all four work against the same instance.
   */
  private Provider<MapDbDataSource> mapDbDataSourceProvider;

  /**
   * Cached GameStorage from GameModule; mapRepositoryProvider receives it, and gameStorage()
   * returns that same instance.
   */
  private Provider<GameStorage> provideGameObjectProvider;

  private Provider<MapRepository> mapRepositoryProvider;

  private Provider<QuestionTaskResultApiDataSource> questionTaskResultApiProvider;

  private Provider<QuestionTaskResultRepository> questionTaskResultRepositoryProvider;

  private Provider<PersistenceDbDataSource> persistenceDbProvider;

  private Provider<ImageMatchRepository> imageMatchRepositoryProvider;

  private Provider<QuestionRepository> questionRepositoryProvider;

  private Provider<GoldDiggerApiDataSource> goldDiggerApiDataSourceProvider;

  private Provider<GoldDiggerRepository> goldDiggerRepositoryProvider;

  /**
   * Cached game Settings from GameModule, exposed only through gameSettings(); no factory in
   * initialize takes it.
   */
  private Provider<Settings> provideGameSettingsProvider;

  /**
   * Parent component used by the accessors that forward straight to it, such as eventRepository()
   * and uploadApi(). The nested wrapper providers hold their own reference to the same object.
   */
  private final ApplicationComponent applicationComponent;

  private final DaggerGameComponent gameComponent = this;

  /**
   * Private, so construction goes through Builder.build(), which makes sure all six arguments are
   * non-null before this runs.
   */
  private DaggerGameComponent(RepositoryModule repositoryModuleParam,
      ResultsRepositoryModule resultsRepositoryModuleParam,
      GameDatabaseModule gameDatabaseModuleParam, LocationModule locationModuleParam,
      GameModule gameModuleParam, ApplicationComponent applicationComponentParam) {
    // Assigned before initialize runs. initialize itself works from the parameter, while the
    // forwarding accessors below read this field.
    this.applicationComponent = applicationComponentParam;
    initialize(repositoryModuleParam, resultsRepositoryModuleParam, gameDatabaseModuleParam, locationModuleParam, gameModuleParam, applicationComponentParam);

  }

  /**
   * Returns a fresh Builder with nothing set. gameModule and applicationComponent must be supplied
   * before build(), or it throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns all Provider fields in one pass. Each factory's create() captures the provider objects
   * passed in at that moment, so a provider must be assigned before any later line that passes it.
   * For example, moving the webSocketClientProvider assignment below chatRepositoryProvider would
   * hand the chat factory a null provider. DoubleCheck.provider wraps a factory so that its first
   * get() builds the object and later calls return that same object.
   */
  private void initialize(final RepositoryModule repositoryModuleParam,
      final ResultsRepositoryModule resultsRepositoryModuleParam,
      final GameDatabaseModule gameDatabaseModuleParam, final LocationModule locationModuleParam,
      final GameModule gameModuleParam, final ApplicationComponent applicationComponentParam) {
    // Assigned first because the intro view model factory on the next line takes it.
    this.eventsRepositoryProvider = new EventsRepositoryProvider(applicationComponentParam);
    this.vmIntroProvider = DoubleCheck.provider(GameModule_VmIntroFactory.create(gameModuleParam, eventsRepositoryProvider));
    this.compositeDisposableProvider = DoubleCheck.provider(GameModule_CompositeDisposableFactory.create(gameModuleParam));
    this.contextProvider = new ContextProvider(applicationComponentParam);
    // Location chain: the Context from the parent feeds the fused client, which feeds the device
    // data source on the next line. Both are cached, so the device source and
    // locationDeviceDataSource() rest on one fused client.
    this.provideFusedLocationProviderClientProvider = DoubleCheck.provider(LocationModule_ProvideFusedLocationProviderClientFactory.create(locationModuleParam, contextProvider));
    this.provideLocationDeviceDataSourceProvider = DoubleCheck.provider(LocationModule_ProvideLocationDeviceDataSourceFactory.create(locationModuleParam, provideFusedLocationProviderClientProvider));
    // A single wrapper, reused by every DAO factory below and by the chat, image match and
    // question repository factories.
    this.databaseProvider = new DatabaseProvider(applicationComponentParam);
    // DAO providers are cached, so the location and map DAOs are each created once per component
    // even though the database wrapper itself does not cache.
    this.locationDaoProvider = DoubleCheck.provider(GameDatabaseModule_LocationDaoFactory.create(gameDatabaseModuleParam, databaseProvider));
    this.mapDaoProvider = DoubleCheck.provider(GameDatabaseModule_MapDaoFactory.create(gameDatabaseModuleParam, databaseProvider));
    this.appLifecycleProvider = new AppLifecycleProvider(applicationComponentParam);
    this.chatApiProvider = DoubleCheck.provider(RepositoryModule_ChatApiFactory.create(repositoryModuleParam));
    this.uploadApiProvider = new UploadApiProvider(applicationComponentParam);
    this.networkStatusProvider = new NetworkStatusProvider(applicationComponentParam);
    this.okHttpClientProvider = new OkHttpClientProvider(applicationComponentParam);
    // Built before any repository that needs a socket. Both of its inputs come from the parent
    // through the wrappers assigned just above.
    this.webSocketClientProvider = DoubleCheck.provider(GameModule_WebSocketClientFactory.create(gameModuleParam, networkStatusProvider, okHttpClientProvider));
    // Takes five providers, all assigned on earlier lines: lifecycle, chat API, database, upload
    // API and the shared socket client.
    this.chatRepositoryProvider = DoubleCheck.provider(RepositoryModule_ChatRepositoryFactory.create(repositoryModuleParam, appLifecycleProvider, chatApiProvider, databaseProvider, uploadApiProvider, webSocketClientProvider));
    this.locationApiDataSourceProvider = DoubleCheck.provider(LocationModule_LocationApiDataSourceFactory.create(locationModuleParam));
    // Cached here because feedbackRepositoryProvider, assigned later, receives it. That repository
    // and locationRepository() therefore share one LocationRepository.
    this.locationRepositoryProvider = DoubleCheck.provider(LocationModule_LocationRepositoryFactory.create(locationModuleParam, appLifecycleProvider, provideLocationDeviceDataSourceProvider, locationApiDataSourceProvider, webSocketClientProvider));
    this.notificationApiDataSourceProvider = new NotificationApiDataSourceProvider(applicationComponentParam);
    this.notificationsDbDataSourceProvider = new NotificationsDbDataSourceProvider(applicationComponentParam);
    // Notification sources come from the parent through wrappers, while the repository combining
    // them is cached per component.
    this.notificationRepositoryProvider = DoubleCheck.provider(RepositoryModule_NotificationRepositoryFactory.create(repositoryModuleParam, appLifecycleProvider, notificationApiDataSourceProvider, notificationsDbDataSourceProvider, webSocketClientProvider));
    this.speedingApiProvider = DoubleCheck.provider(RepositoryModule_SpeedingApiFactory.create(repositoryModuleParam));
    this.speedingRepositoryProvider = DoubleCheck.provider(RepositoryModule_SpeedingRepositoryFactory.create(repositoryModuleParam, speedingApiProvider));
    this.feedbackApiProvider = DoubleCheck.provider(RepositoryModule_FeedbackApiFactory.create(repositoryModuleParam));
    // Must follow locationRepositoryProvider. It also reuses the parent-backed uploadApiProvider
    // that the chat repository takes.
    this.feedbackRepositoryProvider = DoubleCheck.provider(RepositoryModule_FeedbackRepositoryFactory.create(repositoryModuleParam, feedbackApiProvider, uploadApiProvider, locationRepositoryProvider));
    this.expertApiDataSourceProvider = DoubleCheck.provider(RepositoryModule_ExpertApiDataSourceFactory.create(repositoryModuleParam));
    // Expert wiring runs DAO, then db data source, then repository, each step taking the provider
    // assigned just before it.
    this.expertDaoProvider = DoubleCheck.provider(GameDatabaseModule_ExpertDaoFactory.create(gameDatabaseModuleParam, databaseProvider));
    this.expertDbDataSourceProvider = DoubleCheck.provider(RepositoryModule_ExpertDbDataSourceFactory.create(repositoryModuleParam, expertDaoProvider));
    this.expertRepositoryProvider = DoubleCheck.provider(RepositoryModule_ExpertRepositoryFactory.create(repositoryModuleParam, appLifecycleProvider, expertApiDataSourceProvider, expertDbDataSourceProvider, webSocketClientProvider));
    this.expertResultApiProvider = DoubleCheck.provider(RepositoryModule_ExpertResultApiFactory.create(repositoryModuleParam));
    this.expertResultRepositoryProvider = DoubleCheck.provider(RepositoryModule_ExpertResultRepositoryFactory.create(repositoryModuleParam, expertResultApiProvider));
    this.groupiesApiDataSourceProvider = DoubleCheck.provider(RepositoryModule_GroupiesApiDataSourceFactory.create(repositoryModuleParam));
    this.groupieDaoProvider = DoubleCheck.provider(GameDatabaseModule_GroupieDaoFactory.create(gameDatabaseModuleParam, databaseProvider));
    this.groupiesDbDataSourceProvider = DoubleCheck.provider(RepositoryModule_GroupiesDbDataSourceFactory.create(repositoryModuleParam, groupieDaoProvider));
    // The upload job DAO and data source are cached, so every upload job data source request in
    // this component yields one object; only the groupie repository factory receives it here.
    this.uploadJobDaoProvider = DoubleCheck.provider(GameDatabaseModule_UploadJobDaoFactory.create(gameDatabaseModuleParam, databaseProvider));
    this.uploadJobDataSourceProvider = DoubleCheck.provider(RepositoryModule_UploadJobDataSourceFactory.create(repositoryModuleParam, uploadJobDaoProvider));
    // Groupie wiring joins the API source, the db source and the upload job source with the
    // lifecycle and the socket client. Each of the three sources is cached and assigned on the
    // lines above.
    this.groupieRepositoryProvider = DoubleCheck.provider(RepositoryModule_GroupieRepositoryFactory.create(repositoryModuleParam, appLifecycleProvider, groupiesApiDataSourceProvider, groupiesDbDataSourceProvider, uploadJobDataSourceProvider, webSocketClientProvider));
    this.crazyWolfResultApiProvider = DoubleCheck.provider(RepositoryModule_CrazyWolfResultApiFactory.create(repositoryModuleParam));
    this.groupieResultRepositoryProvider = DoubleCheck.provider(RepositoryModule_GroupieResultRepositoryFactory.create(repositoryModuleParam, crazyWolfResultApiProvider));
    this.gspotApiDataSourceProvider = DoubleCheck.provider(RepositoryModule_GspotApiDataSourceFactory.create(repositoryModuleParam));
    // The Gspot API source feeds the repository held in hotColdRepositoryProvider, and the result
    // pair on the next two lines follows the same API-then-repository pattern.
    this.hotColdRepositoryProvider = DoubleCheck.provider(RepositoryModule_HotColdRepositoryFactory.create(repositoryModuleParam, appLifecycleProvider, gspotApiDataSourceProvider, webSocketClientProvider));
    this.hotColdResultApiProvider = DoubleCheck.provider(RepositoryModule_HotColdResultApiFactory.create(repositoryModuleParam));
    this.hotColdResultRepositoryProvider = DoubleCheck.provider(RepositoryModule_HotColdResultRepositoryFactory.create(repositoryModuleParam, hotColdResultApiProvider));
    // Built from the data source's own no-argument factory rather than a RepositoryModule method.
    // DoubleCheck keeps one instance, which only coderRepositoryProvider receives.
    this.coderApiDataSourceProvider = DoubleCheck.provider(CoderApiDataSource_Factory.create());
    this.coderRepositoryProvider = DoubleCheck.provider(RepositoryModule_CoderRepositoryFactory.create(repositoryModuleParam, appLifecycleProvider, coderApiDataSourceProvider, webSocketClientProvider));
    this.sprinterApiDataSourceProvider = DoubleCheck.provider(RepositoryModule_SprinterApiDataSourceFactory.create(repositoryModuleParam));
    // The sprinter repository needs both an API and a db source, so the DAO and db source are
    // assigned before it on this and the next line.
    this.pacmanDaoProvider = DoubleCheck.provider(GameDatabaseModule_PacmanDaoFactory.create(gameDatabaseModuleParam, databaseProvider));
    this.sprinterDbDataSourceProvider = DoubleCheck.provider(RepositoryModule_SprinterDbDataSourceFactory.create(repositoryModuleParam, pacmanDaoProvider));
    this.sprinterRepositoryProvider = DoubleCheck.provider(RepositoryModule_SprinterRepositoryFactory.create(repositoryModuleParam, appLifecycleProvider, sprinterApiDataSourceProvider, sprinterDbDataSourceProvider, webSocketClientProvider));
    this.sprinterResultApiProvider = DoubleCheck.provider(RepositoryModule_SprinterResultApiFactory.create(repositoryModuleParam));
    this.sprinterResultRepositoryProvider = DoubleCheck.provider(RepositoryModule_SprinterResultRepositoryFactory.create(repositoryModuleParam, sprinterResultApiProvider));
    // As with the coder source, created from its own no-argument factory and cached for the
    // treasure repository alone.
    this.treasureApiDataSourceProvider = DoubleCheck.provider(TreasureApiDataSource_Factory.create());
    this.treasureRepositoryProvider = DoubleCheck.provider(RepositoryModule_TreasureRepositoryFactory.create(repositoryModuleParam, appLifecycleProvider, treasureApiDataSourceProvider, webSocketClientProvider));
    // Another data source from its own no-argument factory, cached and passed only to
    // detectiveRepositoryProvider.
    this.detectiveApiDataSourceProvider = DoubleCheck.provider(DetectiveApiDataSource_Factory.create());
    this.detectiveRepositoryProvider = DoubleCheck.provider(RepositoryModule_DetectiveRepositoryFactory.create(repositoryModuleParam, appLifecycleProvider, detectiveApiDataSourceProvider, webSocketClientProvider));
    // The result API data source factory is passed inline, with no field and no DoubleCheck, so it
    // has no cache of its own. It is reached when this cached repository is first built.
    this.detectiveResultRepositoryProvider = DoubleCheck.provider(RepositoryModule_DetectiveResultRepositoryFactory.create(repositoryModuleParam, DetectiveResultApiDataSource_Factory.create(), webSocketClientProvider));
    // Results pair from ResultsRepositoryModule: the API source is cached first and then handed to
    // the repository that resultsRepository() returns.
    this.apiProvider = DoubleCheck.provider(ResultsRepositoryModule_ApiFactory.create(resultsRepositoryModuleParam));
    this.repoProvider = DoubleCheck.provider(ResultsRepositoryModule_RepoFactory.create(resultsRepositoryModuleParam, apiProvider));
    this.mapApiDataSourceProvider = DoubleCheck.provider(RepositoryModule_MapApiDataSourceFactory.create(repositoryModuleParam));
    // Built from mapDaoProvider, assigned near the top of initialize, so the map DAO is shared
    // with mapDao().
    this.mapDbDataSourceProvider = DoubleCheck.provider(RepositoryModule_MapDbDataSourceFactory.create(repositoryModuleParam, mapDaoProvider));
    this.provideGameObjectProvider = DoubleCheck.provider(GameModule_ProvideGameObjectFactory.create(gameModuleParam));
    // Takes GameStorage in addition to the usual lifecycle, API, db and socket providers, which is
    // why provideGameObjectProvider is assigned on the line before.
    this.mapRepositoryProvider = DoubleCheck.provider(RepositoryModule_MapRepositoryFactory.create(repositoryModuleParam, appLifecycleProvider, mapApiDataSourceProvider, mapDbDataSourceProvider, webSocketClientProvider, provideGameObjectProvider));
    this.questionTaskResultApiProvider = DoubleCheck.provider(RepositoryModule_QuestionTaskResultApiFactory.create(repositoryModuleParam));
    // Reuses the cached mapDbDataSourceProvider instead of a separate db source, alongside its own
    // cached result API.
    this.questionTaskResultRepositoryProvider = DoubleCheck.provider(RepositoryModule_QuestionTaskResultRepositoryFactory.create(repositoryModuleParam, questionTaskResultApiProvider, mapDbDataSourceProvider));
    this.persistenceDbProvider = new PersistenceDbProvider(applicationComponentParam);
    // The image match and question repositories receive identical provider lists, including
    // persistenceDbProvider from the parent and the shared map sources, but each has its own
    // DoubleCheck cache.
    this.imageMatchRepositoryProvider = DoubleCheck.provider(RepositoryModule_ImageMatchRepositoryFactory.create(repositoryModuleParam, appLifecycleProvider, mapApiDataSourceProvider, databaseProvider, persistenceDbProvider, mapDbDataSourceProvider, webSocketClientProvider));
    this.questionRepositoryProvider = DoubleCheck.provider(RepositoryModule_QuestionRepositoryFactory.create(repositoryModuleParam, appLifecycleProvider, mapApiDataSourceProvider, databaseProvider, persistenceDbProvider, mapDbDataSourceProvider, webSocketClientProvider));
    this.goldDiggerApiDataSourceProvider = DoubleCheck.provider(GoldDiggerApiDataSource_Factory.create());
    this.goldDiggerRepositoryProvider = DoubleCheck.provider(RepositoryModule_GoldDiggerRepositoryFactory.create(repositoryModuleParam, appLifecycleProvider, goldDiggerApiDataSourceProvider, webSocketClientProvider));
    // Placed last because no factory in initialize takes it.
    this.provideGameSettingsProvider = DoubleCheck.provider(GameModule_ProvideGameSettingsFactory.create(gameModuleParam));
  }

  /**
   * Sets the fragment's members. The view model it receives is the cached one, so repeated
   * injections share it.
   */
  @Override
  public void inject(IntroFragment fragment) {
    injectIntroFragment(fragment);
  }

  /**
   * The same CompositeDisposable on every call once built, so callers of this component share it.
   */
  @Override
  public CompositeDisposable compositeDisposable() {
    return compositeDisposableProvider.get();
  }

  /**
   * Forwards to the parent on every call instead of going through eventsRepositoryProvider. Both
   * paths call applicationComponent.eventsRepository() and throw NullPointerException if it
   * returns null.
   */
  @Override
  public EventRepository eventRepository() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.eventsRepository());
  }

  @Override
  public PaymentRepository paymentRepository() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.paymentRepository());
  }

  @Override
  public UserRepository userRepository() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.userRepository());
  }

  @Override
  public UploadApi uploadApi() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.uploadApi());
  }

  /**
   * Returns the cached device data source. On the first call it builds the fused client from the
   * parent's Context first.
   */
  @Override
  public LocationDeviceDataSource locationDeviceDataSource() {
    return provideLocationDeviceDataSourceProvider.get();
  }

  @Override
  public PersistenceDbDataSource persistenceDb() {
    // Calls the parent directly rather than persistenceDbProvider. The result is the same call
    // either way, with no caching here.
    return Preconditions.checkNotNullFromComponent(applicationComponent.persistenceDb());
  }

  @Override
  public LocationDao locationDao() {
    return locationDaoProvider.get();
  }

  @Override
  public MapDao mapDao() {
    return mapDaoProvider.get();
  }

  /**
   * Reads the parent directly; okHttpClientProvider makes the same call, so both give whatever the
   * parent returns at that moment.
   */
  @Override
  public OkHttpClient okHttpClient() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.okHttpClient());
  }

  @Override
  public ChatRepository chatRepository() {
    return chatRepositoryProvider.get();
  }

  @Override
  public LocationRepository locationRepository() {
    return locationRepositoryProvider.get();
  }

  @Override
  public NotificationRepository notificationRepository() {
    return notificationRepositoryProvider.get();
  }

  @Override
  public SpeedingRepository speedingRepository() {
    return speedingRepositoryProvider.get();
  }

  @Override
  public UpdatesRepository updatesRepository() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.updatesRepository());
  }

  @Override
  public FeedbackRepository feedbackRepository() {
    return feedbackRepositoryProvider.get();
  }

  @Override
  public ExpertRepository expertRepository() {
    return expertRepositoryProvider.get();
  }

  @Override
  public ExpertResultRepository expertResultRepository() {
    return expertResultRepositoryProvider.get();
  }

  @Override
  public GroupieRepository groupieRepository() {
    return groupieRepositoryProvider.get();
  }

  @Override
  public GroupieResultRepository groupieResultRepository() {
    return groupieResultRepositoryProvider.get();
  }

  /**
   * Backed by hotColdRepositoryProvider, the field that holds the GspotRepository.
   * gspotResultRepository() likewise reads hotColdResultRepositoryProvider.
   */
  @Override
  public GspotRepository gspotRepository() {
    return hotColdRepositoryProvider.get();
  }

  @Override
  public GspotResultRepository gspotResultRepository() {
    return hotColdResultRepositoryProvider.get();
  }

  @Override
  public CoderRepository coderTaskRepository() {
    return coderRepositoryProvider.get();
  }

  @Override
  public SprinterRepository sprinterRepository() {
    return sprinterRepositoryProvider.get();
  }

  @Override
  public SprinterResultRepository sprinterResultRepository() {
    return sprinterResultRepositoryProvider.get();
  }

  @Override
  public TreasureRepository treasureRepository() {
    return treasureRepositoryProvider.get();
  }

  @Override
  public DetectiveRepository detectiveRepository() {
    return detectiveRepositoryProvider.get();
  }

  @Override
  public DetectiveResultRepository detectiveResultRepository() {
    return detectiveResultRepositoryProvider.get();
  }

  /**
   * Backed by repoProvider from ResultsRepositoryModule, not by RepositoryModule.
   */
  @Override
  public ResultsRepository resultsRepository() {
    return repoProvider.get();
  }

  @Override
  public MapRepository mapRepository() {
    return mapRepositoryProvider.get();
  }

  @Override
  public QuestionTaskResultRepository questionTaskResultRepository() {
    return questionTaskResultRepositoryProvider.get();
  }

  @Override
  public ImageMatchRepository imageMatchRepository() {
    return imageMatchRepositoryProvider.get();
  }

  @Override
  public QuestionRepository questionRepository() {
    return questionRepositoryProvider.get();
  }

  @Override
  public GoldDiggerRepository goldDiggerRepository() {
    return goldDiggerRepositoryProvider.get();
  }

  /**
   * Reads the parent directly, like networkStatusProvider. Nothing is cached here; the result is
   * whatever the parent returns on this call.
   */
  @Override
  public NetworkStatus networkStatus() {
    return Preconditions.checkNotNullFromComponent(applicationComponent.networkStatus());
  }

  /**
   * Returns the same client the repositories were wired with, building it on this call if nothing
   * else has requested it yet.
   */
  @Override
  public WebSocketClient webSocketClient() {
    return webSocketClientProvider.get();
  }

  @Override
  public GameStorage gameStorage() {
    // The same cached GameStorage that the map repository received, once either has been built.
    return provideGameObjectProvider.get();
  }

  @Override
  public Settings gameSettings() {
    return provideGameSettingsProvider.get();
  }

  /**
   * Sets the fragment's view model through the members injector and returns the same fragment;
   * inject ignores the return value.
   */
  private IntroFragment injectIntroFragment(IntroFragment instance) {
    IntroFragment_MembersInjector.injectVm(instance, vmIntroProvider.get());
    return instance;
  }

  /**
   * Collects the modules and the parent component. Each setter rejects null with
   * NullPointerException and returns the builder for chaining, and a later call to the same setter
   * replaces the earlier value.
   */
  public static final class Builder {
    private RepositoryModule repositoryModule;

    private ResultsRepositoryModule resultsRepositoryModule;

    private GameDatabaseModule gameDatabaseModule;

    private LocationModule locationModule;

    private GameModule gameModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder repositoryModule(RepositoryModule repositoryModule) {
      this.repositoryModule = Preconditions.checkNotNull(repositoryModule);
      return this;
    }

    public Builder resultsRepositoryModule(ResultsRepositoryModule resultsRepositoryModule) {
      this.resultsRepositoryModule = Preconditions.checkNotNull(resultsRepositoryModule);
      return this;
    }

    public Builder gameDatabaseModule(GameDatabaseModule gameDatabaseModule) {
      this.gameDatabaseModule = Preconditions.checkNotNull(gameDatabaseModule);
      return this;
    }

    public Builder locationModule(LocationModule locationModule) {
      this.locationModule = Preconditions.checkNotNull(locationModule);
      return this;
    }

    public Builder gameModule(GameModule gameModule) {
      this.gameModule = Preconditions.checkNotNull(gameModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Modules left unset fall back to new instances made with their no-argument constructors.
     * GameModule and ApplicationComponent have no default, so a missing one stops the build.
     */
    public GameComponent build() {
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      if (resultsRepositoryModule == null) {
        this.resultsRepositoryModule = new ResultsRepositoryModule();
      }
      if (gameDatabaseModule == null) {
        this.gameDatabaseModule = new GameDatabaseModule();
      }
      if (locationModule == null) {
        this.locationModule = new LocationModule();
      }
      // Throws IllegalStateException naming the class if either required value was never set. The
      // four defaulted modules can no longer be null at this point.
      Preconditions.checkBuilderRequirement(gameModule, GameModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      // Each call creates a new component, with fresh DoubleCheck caches, from the values this
      // builder holds now. Building twice from one builder reuses the same module objects.
      return new DaggerGameComponent(repositoryModule, resultsRepositoryModule, gameDatabaseModule, locationModule, gameModule, applicationComponent);
    }
  }

  /**
   * The parent-backed wrappers below all share one shape. Each keeps the ApplicationComponent and
   * calls one of its accessors on every get() without caching, throwing NullPointerException if
   * the parent returns null.
   */
  private static final class DatabaseProvider implements Provider<Database> {
    private final ApplicationComponent applicationComponent;

    DatabaseProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Database get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.database());
    }
  }

  /**
   * Supplies the lifecycle passed to most repository factories; the parent is asked again on each
   * get().
   */
  private static final class AppLifecycleProvider implements Provider<Lifecycle> {
    private final ApplicationComponent applicationComponent;

    AppLifecycleProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Lifecycle get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.appLifecycle());
    }
  }

  /**
   * Input to the WebSocketClient factory; networkStatus() reaches the same parent accessor without
   * this wrapper.
   */
  private static final class NetworkStatusProvider implements Provider<NetworkStatus> {
    private final ApplicationComponent applicationComponent;

    NetworkStatusProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public NetworkStatus get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.networkStatus());
    }
  }

  private static final class OkHttpClientProvider implements Provider<OkHttpClient> {
    private final ApplicationComponent applicationComponent;

    OkHttpClientProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public OkHttpClient get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.okHttpClient());
    }
  }

  /**
   * Shared by the chat and feedback repository factories, while uploadApi() calls the parent
   * directly.
   */
  private static final class UploadApiProvider implements Provider<UploadApi> {
    private final ApplicationComponent applicationComponent;

    UploadApiProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public UploadApi get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.uploadApi());
    }
  }

  /**
   * Passed to both the image match and question repository factories; persistenceDb() bypasses it
   * and calls the parent directly.
   */
  private static final class PersistenceDbProvider implements Provider<PersistenceDbDataSource> {
    private final ApplicationComponent applicationComponent;

    PersistenceDbProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public PersistenceDbDataSource get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.persistenceDb());
    }
  }

  /**
   * The notification API and db wrappers feed only the notification repository factory.
   */
  private static final class NotificationApiDataSourceProvider implements Provider<NotificationApiDataSource> {
    private final ApplicationComponent applicationComponent;

    NotificationApiDataSourceProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public NotificationApiDataSource get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.notificationApiDataSource());
    }
  }

  private static final class NotificationsDbDataSourceProvider implements Provider<NotificationsDbDataSource> {
    private final ApplicationComponent applicationComponent;

    NotificationsDbDataSourceProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public NotificationsDbDataSource get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.notificationsDbDataSource());
    }
  }

  /**
   * Its only consumer in initialize is the fused location client factory.
   */
  private static final class ContextProvider implements Provider<Context> {
    private final ApplicationComponent applicationComponent;

    ContextProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.context());
    }
  }

  /**
   * Read by the intro view model factory. eventRepository() calls the same parent accessor without
   * going through this wrapper.
   */
  private static final class EventsRepositoryProvider implements Provider<EventRepository> {
    private final ApplicationComponent applicationComponent;

    EventsRepositoryProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public EventRepository get() {
      return Preconditions.checkNotNullFromComponent(applicationComponent.eventsRepository());
    }
  }
}
