/*
 * Declares how each per-session repository and its data sources are built, mostly by constructing
 * them directly from the arguments Dagger passes in. Data sources with no dependencies come from
 * no-argument methods. Repositories take them alongside shared objects such as the
 * WebSocketClient, the Database and the @ApplicationLifecycle Lifecycle. Because every binding is
 * @GameScope, a data source such as MapApiDataSource is built once per component, and that one
 * instance reaches every repository that asks for it. Return types are inferred from the
 * constructors, so each binding is keyed on the concrete class except where a type is written out.
 */
package com.privevan.common.di

import androidx.lifecycle.Lifecycle
import com.privevan.common.data.Database
import com.privevan.common.di.qualifiers.ApplicationLifecycle
import com.privevan.common.di.scopes.GameScope
import com.privevan.data.api.SprinterApiDataSource
import com.privevan.data.db.SprinterDao
import com.privevan.data.db.SprinterDbDataSource
import com.privevan.data.tasks.detective.DetectiveApiDataSource
import com.privevan.data.tasks.detective.DetectiveRepository
import com.privevan.data.tasks.treasure.TreasureApiDataSource
import com.privevan.data.tasks.treasure.TreasureRepository
import com.privevan.location.data.LocationRepository
import com.privevan.map.ImageMatchRepository
import com.privevan.map.MapRepository
import com.privevan.map.QuestionRepository
import com.privevan.map.data.MapApiDataSource
import com.privevan.map.data.database.MapDao
import com.privevan.map.data.database.MapDbDataSource
import com.privevan.map.data.database.PersistenceDbDataSource
import com.privevan.ui.GameStorage
import com.privevan.ui.chat.data.ChatRepository
import com.privevan.ui.chat.data.api.ChatApiDataSource
import com.privevan.ui.feedback.repository.FeedbackDataSource
import com.privevan.ui.feedback.repository.FeedbackRepository
import com.privevan.ui.notifications.data.NotificationRepository
import com.privevan.ui.notifications.data.api.NotificationApiDataSource
import com.privevan.ui.notifications.data.db.NotificationsDbDataSource
import com.privevan.ui.results.detective.repository.DetectiveResultApiDataSource
import com.privevan.ui.results.detective.repository.DetectiveResultRepository
import com.privevan.ui.results.expert.repository.ExpertResultDataSource
import com.privevan.ui.results.expert.repository.ExpertResultRepository
import com.privevan.ui.results.groupie.repository.GroupieResultApiDataSource
import com.privevan.ui.results.groupie.repository.GroupieResultRepository
import com.privevan.ui.results.gspot.repository.GspotResultDataSource
import com.privevan.ui.results.gspot.repository.GspotResultRepository
import com.privevan.ui.results.questiontask.repository.QuestionTaskResultApiDataSource
import com.privevan.ui.results.questiontask.repository.QuestionTaskResultRepository
import com.privevan.ui.results.sprinter.repository.SprinterResultApiDataSource
import com.privevan.ui.results.sprinter.repository.SprinterResultRepository
import com.privevan.ui.speeding.SpeedingRepository
import com.privevan.ui.speeding.data.api.SpeedingDataSource
import com.privevan.ui.tasks.coder.CoderRepository
import com.privevan.ui.tasks.coder.data.CoderApiDataSource
import com.privevan.ui.tasks.expert.ExpertRepository
import com.privevan.ui.tasks.expert.data.ExpertDao
import com.privevan.ui.tasks.expert.data.ExpertDbDataSource
import com.privevan.ui.tasks.expert.data.ExpertTaskApiDataSource
import com.privevan.ui.tasks.golddigger.data.GoldDiggerApiDataSource
import com.privevan.ui.tasks.golddigger.data.GoldDiggerRepository
import com.privevan.ui.tasks.golddigger.data.GoldDiggerRepositoryImpl
import com.privevan.ui.tasks.groupie.GroupieRepository
import com.privevan.ui.tasks.groupie.data.api.GroupiesApiDataSource
import com.privevan.ui.tasks.groupie.data.db.GroupieDao
import com.privevan.ui.tasks.groupie.data.db.GroupiesDbDataSource
import com.privevan.ui.tasks.gspot.GspotRepository
import com.privevan.ui.tasks.gspot.data.GspotApiDataSource
import com.privevan.ui.tasks.sprinter.SprinterRepository
import com.privevan.upload.data.api.UploadApi
import com.privevan.upload.data.db.UploadJobDao
import com.privevan.upload.data.db.UploadJobDataSource
import com.privevan.websocket.WebSocketClient
import dagger.Module
import dagger.Provides

/**
 * The repositories and data sources of one game session; each lives as long as its GameComponent.
 */
@Module
class RepositoryModule {

    @Provides @GameScope
    fun chatApi() = ChatApiDataSource()

    /**
     * Unlike the map repositories below, hands the whole Database to the repository instead of
     * extracting a DAO.
     */
    @Provides @GameScope
    fun chatRepository(@ApplicationLifecycle appLifecycle: Lifecycle, api: ChatApiDataSource, database: Database,
                       uploadApi: UploadApi, ws: WebSocketClient) =
        ChatRepository(appLifecycle, api, database, uploadApi, ws)

    /**
     * Task repositories of this shape take the application Lifecycle, one API source and the
     * WebSocketClient, in that order.
     */
    @Provides @GameScope
    fun coderRepository(@ApplicationLifecycle appLifecycle: Lifecycle, api: CoderApiDataSource, ws: WebSocketClient) =
        CoderRepository(appLifecycle, api, ws)

    /**
     * Binds GroupieResultApiDataSource under this method name. Dagger keys on the return type, so
     * renaming the method changes nothing for consumers, but a second provider of the same type
     * would be a duplicate binding error.
     */
    @Provides @GameScope
    fun crazyWolfResultApi() = GroupieResultApiDataSource()

    @Provides @GameScope
    fun detectiveRepository(@ApplicationLifecycle appLifecycle: Lifecycle, api: DetectiveApiDataSource, ws: WebSocketClient) =
        DetectiveRepository(appLifecycle, api, ws)

    /**
     * Takes no Lifecycle, unlike the task repositories; only the API source and the
     * WebSocketClient are passed.
     */
    @Provides @GameScope
    fun detectiveResultRepository(api: DetectiveResultApiDataSource, ws: WebSocketClient) =
        DetectiveResultRepository(api, ws)

    @Provides @GameScope
    fun expertApiDataSource() = ExpertTaskApiDataSource()

    /**
     * The ExpertDao parameter is injected, so the component must bind ExpertDao for this to
     * compile.
     */
    @Provides @GameScope
    fun expertDbDataSource(dao: ExpertDao) = ExpertDbDataSource(dao)

    @Provides @GameScope
    fun expertRepository(@ApplicationLifecycle appLifecycle: Lifecycle, api: ExpertTaskApiDataSource, db: ExpertDbDataSource,
                         ws: WebSocketClient) =
        ExpertRepository(appLifecycle, api, db, ws)

    @Provides @GameScope
    fun expertResultApi() = ExpertResultDataSource()

    @Provides @GameScope
    fun expertResultRepository(api: ExpertResultDataSource) = ExpertResultRepository(api)

    @Provides @GameScope
    fun feedbackApi() = FeedbackDataSource()

    /**
     * Depends on a LocationRepository, the type LocationModule.locationRepository provides,
     * alongside UploadApi.
     */
    @Provides @GameScope
    fun feedbackRepository(api: FeedbackDataSource, uploadApi: UploadApi, locationRepository: LocationRepository) =
        FeedbackRepository(api, uploadApi, locationRepository)

    /**
     * The explicit GoldDiggerRepository return type makes consumers inject the interface.
     * GoldDiggerRepositoryImpl itself gets no binding from this method, so asking for the Impl
     * class would not resolve through it.
     */
    @Provides @GameScope
    fun goldDiggerRepository(@ApplicationLifecycle appLifecycle: Lifecycle, api: GoldDiggerApiDataSource,
                             ws: WebSocketClient): GoldDiggerRepository =
        GoldDiggerRepositoryImpl(appLifecycle, api, ws)

    /**
     * Also takes UploadJobDataSource, the scoped instance that uploadJobDataSource below builds
     * from UploadJobDao.
     */
    @Provides @GameScope
    fun groupieRepository(@ApplicationLifecycle appLifecycle: Lifecycle, api: GroupiesApiDataSource, db: GroupiesDbDataSource,
                          uploadJobs: UploadJobDataSource, ws: WebSocketClient) =
        GroupieRepository(appLifecycle, api, db, uploadJobs, ws)

    @Provides @GameScope
    fun groupieResultRepository(api: GroupieResultApiDataSource) = GroupieResultRepository(api)

    @Provides @GameScope
    fun groupiesApiDataSource() = GroupiesApiDataSource()

    /**
     * GroupieDao is injected the same way ExpertDao is, so it also needs a binding in the
     * component.
     */
    @Provides @GameScope
    fun groupiesDbDataSource(dao: GroupieDao) = GroupiesDbDataSource(dao)

    @Provides @GameScope
    fun gspotApiDataSource() = GspotApiDataSource()

    /**
     * Binds GspotRepository; the method name does not affect the key, which is the inferred return
     * type.
     */
    @Provides @GameScope
    fun hotColdRepository(@ApplicationLifecycle appLifecycle: Lifecycle, api: GspotApiDataSource, ws: WebSocketClient) =
        GspotRepository(appLifecycle, api, ws)

    @Provides @GameScope
    fun hotColdResultApi() = GspotResultDataSource()

    @Provides @GameScope
    fun hotColdResultRepository(api: GspotResultDataSource) = GspotResultRepository(api)

    /**
     * Takes the Database but passes only database.imageMatchDao() on. It also swaps the two data
     * sources: the constructor gets mapDb before persistenceDb, the reverse of this method's
     * parameter order.
     */
    @Provides @GameScope
    fun imageMatchRepository(@ApplicationLifecycle appLifecycle: Lifecycle, api: MapApiDataSource, database: Database,
                             persistenceDb: PersistenceDbDataSource, mapDb: MapDbDataSource, ws: WebSocketClient) =
        ImageMatchRepository(appLifecycle, api, mapDb, persistenceDb, database.imageMatchDao(), ws)

    /**
     * One MapApiDataSource per component is shared by mapRepository, imageMatchRepository and
     * questionRepository.
     */
    @Provides @GameScope
    fun mapApiDataSource() = MapApiDataSource()

    /**
     * MapDbDataSource is likewise shared, reaching the map, image-match and question repositories
     * and questionTaskResultRepository.
     */
    @Provides @GameScope
    fun mapDbDataSource(dao: MapDao) = MapDbDataSource(dao)

    /**
     * The only binding that takes GameStorage.
     */
    @Provides @GameScope
    fun mapRepository(@ApplicationLifecycle appLifecycle: Lifecycle, api: MapApiDataSource, db: MapDbDataSource,
                      ws: WebSocketClient, gameStorage: GameStorage) =
        MapRepository(appLifecycle, api, db, ws, gameStorage)

    @Provides @GameScope
    fun notificationRepository(@ApplicationLifecycle appLifecycle: Lifecycle, api: NotificationApiDataSource,
                               db: NotificationsDbDataSource, ws: WebSocketClient) =
        NotificationRepository(appLifecycle, api, db, ws)

    /**
     * Mirrors imageMatchRepository: it extracts database.questionDao() and passes mapDb ahead of
     * persistenceDb.
     */
    @Provides @GameScope
    fun questionRepository(@ApplicationLifecycle appLifecycle: Lifecycle, api: MapApiDataSource, database: Database,
                           persistenceDb: PersistenceDbDataSource, mapDb: MapDbDataSource, ws: WebSocketClient) =
        QuestionRepository(appLifecycle, api, mapDb, persistenceDb, database.questionDao(), ws)

    @Provides @GameScope
    fun questionTaskResultApi() = QuestionTaskResultApiDataSource()

    /**
     * Reads from the shared MapDbDataSource as well as from its result API.
     */
    @Provides @GameScope
    fun questionTaskResultRepository(api: QuestionTaskResultApiDataSource, mapDb: MapDbDataSource) =
        QuestionTaskResultRepository(api, mapDb)

    @Provides @GameScope
    fun speedingApi() = SpeedingDataSource()

    /**
     * Like the result repositories, takes only its data source, with no Lifecycle and no
     * WebSocketClient.
     */
    @Provides @GameScope
    fun speedingRepository(api: SpeedingDataSource) = SpeedingRepository(api)

    @Provides @GameScope
    fun sprinterApiDataSource() = SprinterApiDataSource()

    /**
     * SprinterDao is the type GameDatabaseModule's pacmanDao binding supplies.
     */
    @Provides @GameScope
    fun sprinterDbDataSource(dao: SprinterDao) = SprinterDbDataSource(dao)

    @Provides @GameScope
    fun sprinterRepository(@ApplicationLifecycle appLifecycle: Lifecycle, api: SprinterApiDataSource, db: SprinterDbDataSource,
                           ws: WebSocketClient) =
        SprinterRepository(appLifecycle, api, db, ws)

    @Provides @GameScope
    fun sprinterResultApi() = SprinterResultApiDataSource()

    @Provides @GameScope
    fun sprinterResultRepository(api: SprinterResultApiDataSource) = SprinterResultRepository(api)

    @Provides @GameScope
    fun treasureRepository(@ApplicationLifecycle appLifecycle: Lifecycle, api: TreasureApiDataSource, ws: WebSocketClient) =
        TreasureRepository(appLifecycle, api, ws)

    /**
     * Wraps the UploadJobDao that GameDatabaseModule's uploadJobDao binding supplies; the
     * resulting data source is handed to groupieRepository.
     */
    @Provides @GameScope
    fun uploadJobDataSource(dao: UploadJobDao) = UploadJobDataSource(dao)
}
