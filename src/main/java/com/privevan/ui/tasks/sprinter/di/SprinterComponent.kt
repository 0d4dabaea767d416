/*
 * Dagger component for the sprinter screen: it takes bindings from ActivityModule and
 * SprinterModule, takes others from GameComponent, and injects them into SprinterActivity.
 */
package com.privevan.ui.tasks.sprinter.di

import com.privevan.common.di.ActivityModule
import com.privevan.common.di.scopes.ActivityScope
import com.privevan.ui.GameComponent
import com.privevan.ui.tasks.sprinter.SprinterActivity
import dagger.Component

@ActivityScope
@Component(
    modules = [ActivityModule::class, SprinterModule::class],
    dependencies = [GameComponent::class]
)
interface SprinterComponent {

    fun inject(activity: SprinterActivity)
}
