/*
 * Builds the view model for the game's notification list. The factory pairs the event repository
 * with the game's NotificationRepository, and the model comes from the fragment's
 * ViewModelProvider, so it is reused while that fragment lives.
 */
package com.privevan.ui.notifications.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.privevan.common.di.scopes.FragmentScope
import com.privevan.ui.events.EventRepository
import com.privevan.ui.notifications.NotificationsViewModel
import com.privevan.ui.notifications.data.NotificationRepository
import dagger.Module
import dagger.Provides

@Module
class NotificationsModule {

    @FragmentScope
    @Provides
    fun vmFactory(events: EventRepository, notifications: NotificationRepository): NotificationsViewModel.Factory =
        NotificationsViewModel.Factory(events, notifications)

    @FragmentScope
    @Provides
    fun vm(fragment: Fragment, factory: NotificationsViewModel.Factory): NotificationsViewModel =
        ViewModelProviders.of(fragment, factory).get(NotificationsViewModel::class.java)
}
