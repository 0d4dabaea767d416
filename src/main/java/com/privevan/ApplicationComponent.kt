/*
 * Lists what the application graph hands out: inject fills App's @Inject fields, and each other
 * method exposes one binding from the six modules, so App's companion and the components built on
 * this one can reach it. A binding a module provides but this list leaves out stays inside the
 * graph.
 */
package com.privevan

import android.content.ContentResolver
import android.content.Context

import androidx.lifecycle.Lifecycle

import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.privevan.common.data.Database
import com.privevan.common.di.AppRepositoryModule
import com.privevan.common.di.AuthenticationModule
import com.privevan.common.di.DatabaseModule
import com.privevan.common.di.UploadModule
import com.privevan.common.di.qualifiers.ApplicationContext
import com.privevan.common.di.qualifiers.ApplicationLifecycle
import com.privevan.common.di.scopes.ApplicationScope
import com.privevan.common.network.NetworkModule
import com.privevan.common.network.NetworkStatus
import com.privevan.map.data.database.PersistenceDbDataSource
import com.privevan.ui.events.EventRepository
import com.privevan.ui.events.pay.PaymentRepository
import com.privevan.ui.notifications.data.GlobalNotificationRepository
import com.privevan.ui.notifications.data.api.NotificationApiDataSource
import com.privevan.ui.notifications.data.db.NotificationDao
import com.privevan.ui.notifications.data.db.NotificationsDbDataSource
import com.privevan.ui.rules.RulesRepository
import com.privevan.ui.teams.TeamRepository
import com.privevan.updates.UpdatesRepository
import com.privevan.upload.data.api.UploadApi
import com.privevan.user.UserRepository
import com.privevan.user.data.db.UserDao

import dagger.Component

import okhttp3.OkHttpClient

/**
 * The application-wide graph, built once in App.onCreate; the activity, game and worker components
 * depend on it and see only what it exposes here.
 */
@ApplicationScope
@Component(
    modules = [
        ApplicationModule::class,
        AuthenticationModule::class,
        DatabaseModule::class,
        NetworkModule::class,
        AppRepositoryModule::class,
        UploadModule::class
    ]
)
interface ApplicationComponent {

    /**
     * Called once from App.onCreate right after build(); until then App.privevanApi is an unset
     * lateinit, and reading it throws.
     */
    fun inject(app: App)

    /**
     * The qualifier must match the one on ApplicationModule.provideLifecycle; an unqualified
     * Lifecycle would be a different key with no binding.
     */
    @ApplicationLifecycle
    fun appLifecycle(): Lifecycle

    @ApplicationContext
    fun context(): Context

    /**
     * App.logout signs out through this client before it returns to the events list.
     */
    fun googleSignInClient(): GoogleSignInClient

    fun networkStatus(): NetworkStatus

    fun okHttpClient(): OkHttpClient

    /**
     * Scoped in ApplicationModule, so App's initialize in onCreate and its log call in logout
     * reach the same Statistics.
     */
    fun stats(): Statistics

    fun eventsRepository(): EventRepository

    fun teamRepository(): TeamRepository

    fun updatesRepository(): UpdatesRepository

    fun paymentRepository(): PaymentRepository

    fun userRepository(): UserRepository

    fun rulesRepository(): RulesRepository

    fun notificationRepository(): GlobalNotificationRepository

    fun notificationsDbDataSource(): NotificationsDbDataSource

    fun notificationApiDataSource(): NotificationApiDataSource

    fun uploadApi(): UploadApi

    fun contentResolver(): ContentResolver

    /**
     * App.unsetEventIdAndCleanDb calls clearAllTables on this on the io scheduler, off the main
     * thread.
     */
    fun database(): Database

    fun notificationDao(): NotificationDao

    fun persistenceDb(): PersistenceDbDataSource

    fun userDao(): UserDao
}
