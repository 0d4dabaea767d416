/*
 * Dagger component, one per fragment scope, that injects NotificationsFragment's view model using
 * the game component's bindings and the fragment and notifications modules.
 */
package com.privevan.ui.notifications.di

import com.privevan.common.di.FragmentModule
import com.privevan.common.di.scopes.FragmentScope
import com.privevan.ui.GameComponent
import com.privevan.ui.notifications.NotificationsFragment
import dagger.Component

@FragmentScope
@Component(
    modules = [FragmentModule::class, NotificationsModule::class],
    dependencies = [GameComponent::class]
)
interface NotificationsComponent {

    fun inject(fragment: NotificationsFragment)
}
