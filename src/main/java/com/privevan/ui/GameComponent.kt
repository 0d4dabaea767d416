/*
 * Declares the Dagger graph of one game: it takes the application-wide bindings from
 * ApplicationComponent and adds the repositories, databases, location and game bindings of its
 * modules. Callers fetch objects through its provision methods instead of injecting them. Bindings
 * marked GameScope are created once per instance of this component, so every caller in the same
 * game shares them and a new game with a new component gets fresh ones.
 */
package com.privevan.ui

import com.privevan.ApplicationComponent
import com.privevan.api.events.struct.Settings
import com.privevan.common.di.GameDatabaseModule
import com.privevan.common.di.LocationModule
import com.privevan.common.di.RepositoryModule
import com.privevan.common.di.scopes.GameScope
import com.privevan.data.tasks.detective.DetectiveRepository
import com.privevan.data.tasks.treasure.TreasureRepository
import com.privevan.location.data.LocationRepository
import com.privevan.location.data.db.LocationDao
import com.privevan.location.data.device.LocationDeviceDataSource
import com.privevan.main.intro.IntroFragment
import com.privevan.map.ImageMatchRepository
import com.privevan.map.MapRepository
import com.privevan.map.QuestionRepository
import com.privevan.map.data.database.MapDao
import com.privevan.map.data.database.PersistenceDbDataSource
import com.privevan.common.network.NetworkStatus
import com.privevan.ui.chat.data.ChatRepository
import com.privevan.ui.events.EventRepository
import com.privevan.ui.events.pay.PaymentRepository
import com.privevan.ui.feedback.repository.FeedbackRepository
import com.privevan.ui.notifications.data.NotificationRepository
import com.privevan.ui.results.data.ResultsRepository
import com.privevan.ui.results.data.ResultsRepositoryModule
import com.privevan.ui.results.detective.repository.DetectiveResultRepository
import com.privevan.ui.results.expert.repository.ExpertResultRepository
import com.privevan.ui.results.groupie.repository.GroupieResultRepository
import com.privevan.ui.results.gspot.repository.GspotResultRepository
import com.privevan.ui.results.questiontask.repository.QuestionTaskResultRepository
import com.privevan.ui.results.sprinter.repository.SprinterResultRepository
import com.privevan.ui.speeding.SpeedingRepository
import com.privevan.ui.tasks.coder.CoderRepository
import com.privevan.ui.tasks.expert.ExpertRepository
import com.privevan.ui.tasks.golddigger.data.GoldDiggerRepository
import com.privevan.ui.tasks.groupie.GroupieRepository
import com.privevan.ui.tasks.gspot.GspotRepository
import com.privevan.ui.tasks.sprinter.SprinterRepository
import com.privevan.updates.UpdatesRepository
import com.privevan.upload.data.api.UploadApi
import com.privevan.user.UserRepository
import com.privevan.websocket.WebSocketClient
import dagger.Component
import io.reactivex.disposables.CompositeDisposable
import okhttp3.OkHttpClient

/**
 * One game session: built when a game becomes active (App.setActiveEvent), dropped when the
 * player leaves it.
 */
@GameScope
@Component(
    dependencies = [ApplicationComponent::class],
    modules = [RepositoryModule::class, ResultsRepositoryModule::class, GameDatabaseModule::class,
        LocationModule::class, GameModule::class]
)
/**
 * The GameScope annotation ties this component's lifetime to the scoped bindings of GameModule,
 * such as the CompositeDisposable and the websocket client.
 */
interface GameComponent {
    /**
     * Fills the injectable members of an IntroFragment from this graph.
     */
    fun inject(fragment: IntroFragment)

    /**
     * GameModule scopes this to GameScope, so every caller in one game gets the same
     * CompositeDisposable.
     */
    fun compositeDisposable(): CompositeDisposable
    /**
     * The same repository GameModule passes into IntroViewModel.
     */
    fun eventRepository(): EventRepository
    fun paymentRepository(): PaymentRepository
    fun userRepository(): UserRepository
    fun uploadApi(): UploadApi
    fun locationDeviceDataSource(): LocationDeviceDataSource
    fun persistenceDb(): PersistenceDbDataSource
    fun locationDao(): LocationDao
    fun mapDao(): MapDao
    fun okHttpClient(): OkHttpClient
    fun chatRepository(): ChatRepository
    fun locationRepository(): LocationRepository
    fun notificationRepository(): NotificationRepository
    fun speedingRepository(): SpeedingRepository
    fun updatesRepository(): UpdatesRepository
    fun feedbackRepository(): FeedbackRepository
    fun expertRepository(): ExpertRepository
    fun expertResultRepository(): ExpertResultRepository
    fun groupieRepository(): GroupieRepository
    fun groupieResultRepository(): GroupieResultRepository
    fun gspotRepository(): GspotRepository
    fun gspotResultRepository(): GspotResultRepository
    fun coderTaskRepository(): CoderRepository
    fun sprinterRepository(): SprinterRepository
    fun sprinterResultRepository(): SprinterResultRepository
    fun treasureRepository(): TreasureRepository
    fun detectiveRepository(): DetectiveRepository
    fun detectiveResultRepository(): DetectiveResultRepository
    fun resultsRepository(): ResultsRepository
    fun mapRepository(): MapRepository
    fun questionTaskResultRepository(): QuestionTaskResultRepository
    fun imageMatchRepository(): ImageMatchRepository
    fun questionRepository(): QuestionRepository
    fun goldDiggerRepository(): GoldDiggerRepository
    fun networkStatus(): NetworkStatus
    /**
     * One client per game, built by GameModule from the server's base URL with the player's API
     * key and this event's id; it needs the networkStatus and okHttpClient of this same graph.
     */
    fun webSocketClient(): WebSocketClient
    /**
     * The GameStorage that GameModule holds; because the provider is scoped, it runs once per
     * component, and that first call starts loading tooltips when the event has them and none are
     * loaded yet.
     */
    fun gameStorage(): GameStorage
    /**
     * The settings of the event this component was built with; GameModule reads them from its
     * constructor argument, so later changes to GameStorage's event do not reach them.
     */
    fun gameSettings(): Settings
}
