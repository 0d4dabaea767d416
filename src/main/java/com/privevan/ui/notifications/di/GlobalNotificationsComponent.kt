package com.privevan.ui.notifications.di

import com.privevan.ApplicationComponent
import com.privevan.common.di.FragmentModule
import com.privevan.ui.notifications.GlobalNotificationsFragment
import dagger.Component

/**
 * Injects nothing: the global list's view model is built from the application component's
 * repositories by the fragment itself.
 */
@Component(
    modules = [FragmentModule::class, NotificationsModule::class],
    dependencies = [ApplicationComponent::class]
)
interface GlobalNotificationsComponent {

    fun inject(fragment: GlobalNotificationsFragment)
}
