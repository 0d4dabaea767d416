/*
 * Dagger component that injects PlayerInfoActivity's view model from the application component's
 * bindings, with one view model per activity scope.
 */
package com.privevan.ui.player.di

import com.privevan.ApplicationComponent
import com.privevan.common.di.ActivityModule
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.ui.player.PlayerInfoActivity
import dagger.Component

@ActivityScope
@Component(
    modules = [ActivityModule::class, PlayerInfoModule::class],
    dependencies = [ApplicationComponent::class]
)
interface PlayerInfoComponent {

    fun inject(activity: PlayerInfoActivity)
}
