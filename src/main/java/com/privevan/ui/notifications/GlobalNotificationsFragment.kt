/*
 * Notifications screen for all events. It runs its component first, then replaces the parent's
 * view model with one built from the application component's event and notification repositories.
 */
package com.privevan.ui.notifications

import androidx.lifecycle.ViewModelProviders

import com.privevan.App
import com.privevan.common.di.FragmentModule
import com.privevan.ui.notifications.di.DaggerGlobalNotificationsComponent

/**
 * The notifications of all events, from the events list.
 */
class GlobalNotificationsFragment : NotificationsFragment() {

    override fun inject() {
        DaggerGlobalNotificationsComponent.builder()
            .applicationComponent(App.component())
            .build().inject(this)
        vm = ViewModelProviders.of(
            this,
            NotificationsViewModel.Factory(App.component().eventsRepository(), App.component().notificationRepository())
        ).get(NotificationsViewModel::class.java)
    }
}
