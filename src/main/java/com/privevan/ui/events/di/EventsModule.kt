/*
 * Supplies the events screen's view model through Dagger. A factory is built from three
 * repositories plus the filter handed to the module's constructor, and the view model is then
 * fetched from ViewModelProviders for the injected activity.
 */
package com.privevan.ui.events.di

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.ui.events.EventRepository
import com.privevan.ui.events.eventlist.EventsViewModel
import com.privevan.ui.events.eventlist.filter.EventListFilter
import com.privevan.ui.notifications.data.GlobalNotificationRepository
import com.privevan.user.UserRepository
import dagger.Module
import dagger.Provides

/**
 * Each module instance carries one EventListFilter, so the filter is fixed when the component is
 * built.
 */
@Module
class EventsModule(val filter: EventListFilter) {

    @ActivityScope
    @Provides
    fun vm(activity: FragmentActivity, factory: EventsViewModel.Factory): EventsViewModel {
        // ViewModelProviders returns the activity's stored EventsViewModel if one exists, so the
        // factory only runs when none does yet.
        return ViewModelProviders.of(activity, factory).get(EventsViewModel::class.java)
    }

    @ActivityScope
    @Provides
    fun vmFactory(
        events: EventRepository,
        notificationRepository: GlobalNotificationRepository,
        user: UserRepository
    ): EventsViewModel.Factory {
        return EventsViewModel.Factory(events, notificationRepository, user, filter)
    }
}
