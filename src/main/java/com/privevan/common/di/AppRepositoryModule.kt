/*
 * Builds each network data source with no arguments and each database data source from a DAO or
 * the Database, then passes them into the repositories that use them. Every provider carries
 * ApplicationScope, so one instance of each is kept per application-scoped component and shared by
 * everything that injects it. The Database, the DAOs, Statistics and the
 * ApplicationLifecycle-qualified Lifecycle are not provided here and have to be bound by other
 * modules of that component.
 */
package com.privevan.common.di

import androidx.lifecycle.Lifecycle

import com.privevan.Statistics
import com.privevan.common.data.Database
import com.privevan.common.di.qualifiers.ApplicationLifecycle
import com.privevan.common.di.scopes.ApplicationScope
import com.privevan.map.data.database.PersistenceDao
import com.privevan.map.data.database.PersistenceDbDataSource
import com.privevan.ui.events.EventRepository
import com.privevan.ui.events.data.EventsApiDataSource
import com.privevan.ui.events.pay.PaymentRepository
import com.privevan.ui.notifications.data.GlobalNotificationRepository
import com.privevan.ui.notifications.data.api.NotificationApiDataSource
import com.privevan.ui.notifications.data.db.NotificationDao
import com.privevan.ui.notifications.data.db.NotificationsDbDataSource
import com.privevan.ui.rules.RulesApiDataSource
import com.privevan.ui.rules.RulesRepository
import com.privevan.ui.teams.TeamApiDataSource
import com.privevan.ui.teams.TeamRepository
import com.privevan.updates.UpdatesApiDataSource
import com.privevan.updates.UpdatesRepository
import com.privevan.user.UserRepository
import com.privevan.user.data.api.PaymentApiDataSource
import com.privevan.user.data.api.PaymentDbDataSource
import com.privevan.user.data.api.UserApiDataSource
import com.privevan.user.data.db.UserDao
import com.privevan.user.data.db.UserDbDataSource

import dagger.Module
import dagger.Provides

/**
 * The repositories and data sources that outlive a game: events, teams, user, payments, rules,
 * global notifications and the offline request queue.
 */
@Module
class AppRepositoryModule {

    /**
     * Within this module only eventRepository takes this source.
     */
    @ApplicationScope
    @Provides
    fun eventsApi(): EventsApiDataSource = EventsApiDataSource()

    /**
     * TeamApiDataSource goes to eventRepository, not to teamRepo, which works from the Database
     * instead.
     */
    @ApplicationScope
    @Provides
    fun teamApi(): TeamApiDataSource = TeamApiDataSource()

    /**
     * The ApplicationLifecycle qualifier picks the application's Lifecycle; without it Dagger
     * would look for the unqualified Lifecycle that ActivityModule and FragmentModule bind to an
     * activity or a fragment view.
     */
    @ApplicationScope
    @Provides
    fun eventRepository(
        @ApplicationLifecycle appLifecycle: Lifecycle,
        eventsApi: EventsApiDataSource,
        teamApi: TeamApiDataSource
    ): EventRepository = EventRepository(appLifecycle, eventsApi, teamApi)

    @ApplicationScope
    @Provides
    fun teamRepo(db: Database): TeamRepository = TeamRepository(db)

    @ApplicationScope
    @Provides
    fun updatesApi(): UpdatesApiDataSource = UpdatesApiDataSource()

    @ApplicationScope
    @Provides
    fun updatesRepository(api: UpdatesApiDataSource): UpdatesRepository = UpdatesRepository(api)

    @ApplicationScope
    @Provides
    fun paymentApi(): PaymentApiDataSource = PaymentApiDataSource()

    /**
     * Takes the whole Database, whereas the user, notification and persistence sources take DAOs
     * from DatabaseModule.
     */
    @ApplicationScope
    @Provides
    fun paymentDbDataSource(db: Database): PaymentDbDataSource = PaymentDbDataSource(db)

    /**
     * Receives the one PaymentApiDataSource and PaymentDbDataSource kept in this component,
     * together with Statistics.
     */
    @ApplicationScope
    @Provides
    fun paymentRepository(
        api: PaymentApiDataSource,
        db: PaymentDbDataSource,
        statistics: Statistics
    ): PaymentRepository = PaymentRepository(api, db, statistics)

    @ApplicationScope
    @Provides
    fun userApi(): UserApiDataSource = UserApiDataSource()

    /**
     * The UserDao is the one DatabaseModule.userDao reads from the Database.
     */
    @ApplicationScope
    @Provides
    fun userDb(dao: UserDao): UserDbDataSource = UserDbDataSource(dao)

    /**
     * Needs the same application Lifecycle as eventRepository, not an activity or fragment one.
     */
    @ApplicationScope
    @Provides
    fun userRepository(
        @ApplicationLifecycle appLifecycle: Lifecycle,
        api: UserApiDataSource,
        db: UserDbDataSource
    ): UserRepository = UserRepository(appLifecycle, api, db)

    @ApplicationScope
    @Provides
    fun rulesApi(): RulesApiDataSource = RulesApiDataSource()

    @ApplicationScope
    @Provides
    fun rulesRepository(api: RulesApiDataSource): RulesRepository = RulesRepository(api)

    @ApplicationScope
    @Provides
    fun notificationApi(): NotificationApiDataSource = NotificationApiDataSource()

    @ApplicationScope
    @Provides
    fun notificationDb(dao: NotificationDao): NotificationsDbDataSource = NotificationsDbDataSource(dao)

    /**
     * Notifications get both a network and a database source, each built once per component by the
     * two providers above.
     */
    @ApplicationScope
    @Provides
    fun notificationRepository(
        api: NotificationApiDataSource,
        db: NotificationsDbDataSource
    ): GlobalNotificationRepository = GlobalNotificationRepository(api, db)

    @ApplicationScope
    @Provides
    fun persistenceDb(dao: PersistenceDao): PersistenceDbDataSource = PersistenceDbDataSource(dao)
}
