package com.privevan

import android.app.Application
import android.content.Context
import android.content.Intent
import android.provider.Settings

import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import android.content.pm.ProviderInfo

import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.privevan.api.PrivevanApi
import com.privevan.common.Option
import com.privevan.preferences.Preferences
import com.privevan.ui.DaggerGameComponent
import com.privevan.ui.GameComponent
import com.privevan.ui.GameModule
import com.privevan.ui.events.data.EventWithTeam
import com.privevan.ui.events.eventlist.EventsActivity

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import timber.log.Timber

class App : Application() {

    @Inject
    lateinit var privevanApi: PrivevanApi

    override fun onCreate() {
        super.onCreate()
        instance = this
        Timber.plant(Timber.DebugTree())
        // The libraries' start-up providers do these on a device (then they are no-ops here); a
        // host that runs no providers, such as Robolectric, needs them before the graph is built.
        if (!AppInitializer.getInstance(this).isEagerlyInitialized(ProcessLifecycleInitializer::class.java))
            InitializationProvider().attachInfo(this, ProviderInfo().apply { authority = "$packageName.androidx-startup" })
        FirebaseApp.initializeApp(this)
        @Suppress("DEPRECATION")
        FacebookSdk.sdkInitialize(this)

        component = DaggerApplicationComponent.builder()
            .applicationModule(ApplicationModule(this))
            .build()
        // Injecting builds the SDK (PrivevanApi.init with the stored server name and language), so
        // it must come before any call of the SDK's setters.
        component.inject(this)
        AppSetApiKey.accept(Option.of(Preferences.apiKey))
        PrivevanApi.setEventId(Preferences.eventId)

        Completable.fromAction(AppUpdateTranslations)
            .subscribeOn(Schedulers.io())
            .subscribe(AppTranslationsUpdated, { onError(it) })

        component.stats().initialize(Preferences.userId)
    }

    companion object {
        private lateinit var instance: App
        private lateinit var component: ApplicationComponent
        private var gameComponent: GameComponent? = null
        private val navigator = Navigator()

        val gameSounds: GameSounds by lazy { GameSounds(instance) }

        fun component(): ApplicationComponent = component

        /**
         * Throws when no game is active; check isGameComponentNull() first where that can happen.
         * A game chosen with no session (a game screen that Android recreates in a new process)
         * restarts the app from its launcher.
         */
        fun gameComponent(): GameComponent {
            if (gameComponent == null && Preferences.eventId != null) Navigator.triggerRebirth(instance)
            return gameComponent!!
        }

        fun isGameComponentNull(): Boolean = gameComponent == null

        fun context(): Context = instance

        fun navigator(): Navigator = navigator

        /**
         * Firebase Test Lab sets this system setting on its devices.
         */
        fun isGoogleTestLab(): Boolean =
            Settings.System.getString(instance.contentResolver, "firebase.test.lab") == "true"

        fun onError(throwable: Throwable) {
            Timber.e(throwable)
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }

        fun logError(throwable: Throwable) {
            Timber.e(throwable)
            FirebaseCrashlytics.getInstance().log(throwable.toString())
        }

        /**
         * Starts the game session of this event: the SDK and the settings get its id, and a new
         * game component (websocket, game repositories) replaces any earlier one. The question and
         * photo match repositories are made with it, as they follow the websocket from their start.
         */
        fun setActiveEvent(eventWithTeam: EventWithTeam) {
            closeGame()
            Preferences.eventId = eventWithTeam.event.id
            PrivevanApi.setEventId(eventWithTeam.event.id)
            gameComponent = DaggerGameComponent.builder()
                .applicationComponent(component)
                .gameModule(GameModule(eventWithTeam))
                .build()
                .also { it.questionRepository(); it.imageMatchRepository() }
        }

        /**
         * The same game with fresher data: the session stays, its stored event is replaced.
         */
        fun updateEvent(eventWithTeam: EventWithTeam) {
            gameComponent().gameStorage().eventWithTeam = eventWithTeam
        }

        /**
         * Leaves the game: its connections close, the event is forgotten and the local game data
         * is deleted.
         */
        fun unsetEventIdAndCleanDb() {
            closeGame()
            Preferences.eventId = null
            Preferences.clearEventDump()
            PrivevanApi.setEventId(null)
            Completable.fromAction { component.database().clearAllTables() }
                .subscribeOn(Schedulers.io())
                .subscribe({}, { onError(it) })
        }

        /**
         * Back to the events list in a fresh task, out of any game.
         */
        fun openGameSelectionMenu() {
            unsetEventIdAndCleanDb()
            instance.startActivity(
                EventsActivity.getIntent(instance)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }

        fun logout() {
            component.stats().log(Statistics.logout)
            Preferences.apiKey = null
            Preferences.userId = null
            component.userRepository().logout()
            PrivevanApi.setApiKey(null)
            component.googleSignInClient().signOut()
            openGameSelectionMenu()
        }

        private fun closeGame() {
            gameComponent?.let { navigator.closeConnections(instance, it) }
            gameComponent = null
        }
    }
}
